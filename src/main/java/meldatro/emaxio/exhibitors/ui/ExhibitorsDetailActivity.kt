/*
 * Shows one exhibitor's details by building an ExhibitorsDetailFragment from the exhibitor id
 * passed in the launching intent.
 */
package meldatro.emaxio.exhibitors.ui

import android.os.Bundle

import com.normelor.utils.FragmentHelper

import meldatro.emaxio.EmaxioBaseActivityNew
import meldatro.emaxio.R

class ExhibitorsDetailActivity : EmaxioBaseActivityNew() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The launcher must supply this extra, since it is assigned to a non-null String.
        val exhibitorId: String = intent.getStringExtra(ExhibitorsDetailFragment.Companion.EXHIBITOR_ID)
        FragmentHelper.replaceContentFragment(this, R.id.fragment_container, ExhibitorsDetailFragment.Companion.newInstance(exhibitorId))

    }
}
