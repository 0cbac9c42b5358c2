/*
 * Abstract base activity for the login screens that adds nothing to BaseWithOutNavActivity.
 */
package meldatro.emaxio.newlogin.common_ui;

import com.normelor.common.BaseWithOutNavActivity;

public abstract class UserBaseActivity extends BaseWithOutNavActivity {
}
