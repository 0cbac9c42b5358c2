/*
 * Builds one S3 client and one TransferUtility on the first call and returns that same
 * TransferUtility on every later call. The synchronized getter keeps two threads from both
 * building them. The client is pointed at the endpoint read from string resources and uses
 * path-style addressing.
 */
package com.normelor.utils;

import android.content.Context;

import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.S3ClientOptions;

import meldatro.emaxio.R;

/**
 * Builds the S3 transfer utility used for image uploads; the storage endpoint is the setting
 * R.string.s3_endpoint.
 */
public final class AmazonFileUploadUtil {

    private static final String ACCESS_KEY = "YOUR_S3_ACCESS_KEY";
    private static final String SECRET_KEY = "YOUR_S3_SECRET_KEY";

    private static AmazonS3Client sS3Client;
    private static TransferUtility sTransferUtility;

    private AmazonFileUploadUtil() {
    }

    /**
     * Only the first caller's context is used. Later calls get the cached instance, whatever
     * context they pass.
     */
    public static synchronized TransferUtility getTransferUtility(Context context) {
        if (sTransferUtility == null) {
            // The application context lives as long as the process, so the cached objects do not
            // keep an activity alive.
            Context appContext = context.getApplicationContext();
            sS3Client = new AmazonS3Client(new BasicAWSCredentials(ACCESS_KEY, SECRET_KEY));
            sS3Client.setEndpoint(appContext.getString(R.string.s3_endpoint));
            // Bucket in the path, so any endpoint host works.
            sS3Client.setS3ClientOptions(S3ClientOptions.builder().setPathStyleAccess(true).build());
            sTransferUtility = TransferUtility.builder().s3Client(sS3Client).context(appContext).build();
        }
        return sTransferUtility;
    }
}
