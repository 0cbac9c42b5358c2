/*
 * Hosts the exhibitor list: after the base activity's setup, it hands a new ExhibitorsFragment to
 * FragmentHelper for the fragment_container view.
 */
package meldatro.emaxio.exhibitors.ui

import android.os.Bundle

import com.normelor.utils.FragmentHelper

import meldatro.emaxio.EmaxioBaseActivityNew
import meldatro.emaxio.R

import org.jetbrains.anko.AnkoLogger

class ExhibitorsActivity : EmaxioBaseActivityNew(), AnkoLogger {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FragmentHelper.replaceContentFragment(this, R.id.fragment_container, ExhibitorsFragment())
    }
}
