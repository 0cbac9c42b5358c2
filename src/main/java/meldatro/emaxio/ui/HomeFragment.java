package meldatro.emaxio.ui;

/**
 * Home content: the details of the event held in the home feed.
 */
public class HomeFragment extends ExternalEventDetailFragment {
}
