/*
 * Pager that advances one page every duration milliseconds and wraps from the last page to the
 * first. A Handler posts a delayed empty message; handling it moves the page, clears pending
 * messages and posts the next one, so one timer chain keeps running. Attaching to the window or
 * setting an adapter starts the chain, detaching stops it and drops the Handler, and pauseHandler
 * and resetHandler stop and restart it.
 */
package com.normelor.common;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;

public
class CustomViewpager extends ViewPager {

    private static final String TAG = CustomViewpager.class.getSimpleName();

    public Handler mHandler;
    private int sizeOfItems;
    /**
     * Kept as text and turned into milliseconds by Long.valueOf at each post, so a value that is
     * not a whole number throws NumberFormatException there.
     */
    private String duration = "2000";



    public CustomViewpager( Context context ) {
        super( context );
    }

    public CustomViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    public void setAdapter( PagerAdapter adapter ) {
        super.setAdapter( adapter );
        sizeOfItems = adapter.getCount();
        Log.d(TAG, "" + sizeOfItems);

        if(mHandler == null){
            initializeHandler();
        }
    }

    /*set the duration of slide*/
    public void setDuration(String time){
        duration = time;
    }

    @Override
    protected
    void onDetachedFromWindow() {
        removeCallBackMessagesFromHandler();
        super.onDetachedFromWindow();
    }

    @Override
    protected
    void onAttachedToWindow() {
        initializeHandler();
        super.onAttachedToWindow();
    }

    private void initializeHandler(){
        if(mHandler == null){
            mHandler = new Handler( new Handler.Callback() {
                @Override
                public
                boolean handleMessage( Message msg ) {
                    int currentPos = getCurrentItem();
                    // With 4 pages, position 3 wraps to 0; any other position moves up by one.
                    if(currentPos == sizeOfItems-1){
                        currentPos = 0;
                    } else {
                        currentPos = currentPos+1;
                    }
                    setCurrentItem( currentPos,true);
                    // Clearing pending messages before posting keeps a single delayed tick queued
                    // even if another was posted meanwhile.
                    mHandler.removeCallbacksAndMessages( null );
                    mHandler.sendEmptyMessageDelayed( 0,Long.valueOf( duration ));

                    return false;
                }
            } );
        }

        mHandler.sendEmptyMessageDelayed( 0, Long.valueOf( duration ));
    }

    public void removeCallBackMessagesFromHandler() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages( null );
            mHandler=null;
        }
    }


    public void pauseHandler(){
        if(mHandler != null){
            mHandler.removeCallbacksAndMessages( null );
        }
    }

    public void resetHandler(){
        if(mHandler != null){
            Double seconds = Double.parseDouble( "2.5" );
            // longValue truncates 2.5 to 2, so the restart delay is 2000 ms whatever the duration
            // field holds.
            Long millis = Long.parseLong( String.valueOf( seconds.longValue() ) ) * 1000;
            mHandler.sendEmptyMessageDelayed( 0,millis);
        }
    }
}
