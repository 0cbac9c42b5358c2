/*
 * Finds the generated binding class for an inflated view. getLayoutId turns a root view's tag
 * string into a layout resource id, and getDataBinder then turns that id into a binding by calling
 * the matching class's static bind. Unknown tags yield 0 and unknown ids yield null, so callers
 * must treat those results as "no binding". convertBrIdToString maps a numeric binding-property id
 * to its name, using the index into InnerBrLookup's array as the id.
 */
package android.databinding;

import android.view.View;

/**
 * Maps layout resource ids and view tags to their generated binding classes; covers eleven layouts
 * in the meldatro.emaxio package.
 */
class DataBinderMapper  {
    final static int TARGET_MIN_SDK = 17;
    public DataBinderMapper() {
    }
    /**
     * Each case hands the view and component to the generated bind of the class that belongs to
     * that layout id; any id not listed falls through to null.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        switch(layoutId) {
                case meldatro.emaxio.R.layout.fragment_external_event_detail: {
                    return meldatro.emaxio.databinding.FragmentExternalEventDetailBinding.bind(view, bindingComponent);
                }
                case meldatro.emaxio.R.layout.fragment_view_profile_list: {
                    return meldatro.emaxio.databinding.FragmentViewProfileListBinding.bind(view, bindingComponent);
                }
                case meldatro.emaxio.R.layout.list_item_curousel_image: {
                    return meldatro.emaxio.databinding.ListItemCurouselImageBinding.bind(view, bindingComponent);
                }
                case meldatro.emaxio.R.layout.list_item_event_details_card_layout: {
                    return meldatro.emaxio.databinding.ListItemEventDetailsCardLayoutBinding.bind(view, bindingComponent);
                }
                case meldatro.emaxio.R.layout.list_item_event_update_card_layout: {
                    return meldatro.emaxio.databinding.ListItemEventUpdateCardLayoutBinding.bind(view, bindingComponent);
                }
                case meldatro.emaxio.R.layout.list_item_work_exp: {
                    return meldatro.emaxio.databinding.ListItemWorkExpBinding.bind(view, bindingComponent);
                }
                case meldatro.emaxio.R.layout.participant_type_list_item: {
                    return meldatro.emaxio.databinding.ParticipantTypeListItemBinding.bind(view, bindingComponent);
                }
                case meldatro.emaxio.R.layout.participants_detail_item_layout: {
                    return meldatro.emaxio.databinding.ParticipantsDetailItemLayoutBinding.bind(view, bindingComponent);
                }
                case meldatro.emaxio.R.layout.participants_item_layout: {
                    return meldatro.emaxio.databinding.ParticipantsItemLayoutBinding.bind(view, bindingComponent);
                }
                case meldatro.emaxio.R.layout.speaker_session_adapter_list_item: {
                    return meldatro.emaxio.databinding.SpeakerSessionAdapterListItemBinding.bind(view, bindingComponent);
                }
                case meldatro.emaxio.R.layout.speker_session_detials: {
                    return meldatro.emaxio.databinding.SpekerSessionDetialsBinding.bind(view, bindingComponent);
                }
        }
        return null;
    }
    /**
     * The multi-view variant has no cases, so it returns null for every id; none of these layouts
     * is bound from a view array.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }
    /**
     * Tags take the form "layout/<name>_0". The switch on String.hashCode picks a case quickly,
     * and the equals check then confirms the match, because different strings can share a hash. A
     * null tag returns 0 before hashCode is called, which would otherwise throw
     * NullPointerException.
     */
    int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // Example: "layout/list_item_work_exp_0" lands in its case, passes equals and returns
        // R.layout.list_item_work_exp; a different string with the same hash breaks out and ends
        // at 0.
        final int code = tag.hashCode();
        switch(code) {
            case 605437104: {
                if(tag.equals("layout/list_item_work_exp_0")) {
                    return meldatro.emaxio.R.layout.list_item_work_exp;
                }
                break;
            }
            case -1941370863: {
                if(tag.equals("layout/fragment_external_event_detail_0")) {
                    return meldatro.emaxio.R.layout.fragment_external_event_detail;
                }
                break;
            }
            case 1900921395: {
                if(tag.equals("layout/participants_detail_item_layout_0")) {
                    return meldatro.emaxio.R.layout.participants_detail_item_layout;
                }
                break;
            }
            case -1483160495: {
                if(tag.equals("layout/list_item_curousel_image_0")) {
                    return meldatro.emaxio.R.layout.list_item_curousel_image;
                }
                break;
            }
            case 1848897801: {
                if(tag.equals("layout/list_item_event_update_card_layout_0")) {
                    return meldatro.emaxio.R.layout.list_item_event_update_card_layout;
                }
                break;
            }
            case -1278913647: {
                if(tag.equals("layout/participant_type_list_item_0")) {
                    return meldatro.emaxio.R.layout.participant_type_list_item;
                }
                break;
            }
            case 2083241901: {
                if(tag.equals("layout/participants_item_layout_0")) {
                    return meldatro.emaxio.R.layout.participants_item_layout;
                }
                break;
            }
            case 714480981: {
                if(tag.equals("layout/fragment_view_profile_list_0")) {
                    return meldatro.emaxio.R.layout.fragment_view_profile_list;
                }
                break;
            }
            case -2067974137: {
                if(tag.equals("layout/speaker_session_adapter_list_item_0")) {
                    return meldatro.emaxio.R.layout.speaker_session_adapter_list_item;
                }
                break;
            }
            case -1336811408: {
                if(tag.equals("layout/speker_session_detials_0")) {
                    return meldatro.emaxio.R.layout.speker_session_detials;
                }
                break;
            }
            case -390663496: {
                if(tag.equals("layout/list_item_event_details_card_layout_0")) {
                    return meldatro.emaxio.R.layout.list_item_event_details_card_layout;
                }
                break;
            }
        }
        // 0 means the tag is unknown; Android never assigns 0 as a resource id, so it cannot be
        // mistaken for a real layout.
        return 0;
    }
    /**
     * The bounds check stops negative or too-large ids from throwing
     * ArrayIndexOutOfBoundsException. For example, id 1 returns "image", while id 3 returns null
     * because the array holds only three entries.
     */
    String convertBrIdToString(int id) {
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        return InnerBrLookup.sKeys[id];
    }
    /**
     * Array position is the binding-property id: "_all" is 0, "image" is 1 and "object" is 2.
     */
    private static class InnerBrLookup {
        static String[] sKeys = new String[]{
            "_all"
            ,"image"
            ,"object"};
    }
}
