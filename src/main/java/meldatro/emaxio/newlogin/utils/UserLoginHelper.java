/*
 * Turns a login response DTO into a UserProfileResponse. The status is copied as it is, and
 * account fields go into a new UserProfile that is always attached, even when the response has no
 * account.
 */
package meldatro.emaxio.newlogin.utils;

import android.text.TextUtils;

import com.normelor.utils.Log;

import meldatro.emaxio.newlogin.commonDto.UserProfile;
import meldatro.emaxio.newlogin.commonDto.UserProfileResponse;
import meldatro.emaxio.newlogin.dto.UserLoginResponseDto;

public class UserLoginHelper {


    private static final String TAG = UserLoginHelper.class.getSimpleName();

    /**
     * This method is used to get user details by parsing the response
     */
    public static UserProfileResponse getUserProfile(UserLoginResponseDto userLoginResponseDto){
        UserProfileResponse userProfileResponse = new UserProfileResponse();
        // The response must not be null, since its status is read before any check.
        userProfileResponse.setStatus(userLoginResponseDto.status);

        UserProfile userProfile = new UserProfile();

        // With no account the profile is still attached, holding only what UserProfile's
        // constructor sets.
        if(userLoginResponseDto.account != null){
            // A null or empty first name is left unset and only logged, and the last name below is
            // handled the same way.
            if(userLoginResponseDto.account.firstName != null && !TextUtils.isEmpty(userLoginResponseDto.account.firstName)){
                userProfile.setFirstName(userLoginResponseDto.account.firstName);
            }else Log.d(TAG , "first name is null");

            if(userLoginResponseDto.account.lastName != null && !TextUtils.isEmpty(userLoginResponseDto.account.lastName)){
                userProfile.setLastName(userLoginResponseDto.account.lastName);
            }else Log.d(TAG , "second name is null");

            // The remaining fields are copied without checks, so null values from the response
            // pass straight into the profile.
            userProfile.setEmailId(userLoginResponseDto.account.emailId);
            userProfile.accountId = userLoginResponseDto.account.accountId;
            userProfile.setMobileNumber(userLoginResponseDto.account.mobileNumber);
            userProfile.setProfileImage(userLoginResponseDto.account.profileImage);
            userProfile.setFacebookUrl(userLoginResponseDto.account.facebookUrl);
            userProfile.setTwitterUrl(userLoginResponseDto.account.twitterUrl);
            userProfile.isMobileVerified = userLoginResponseDto.account.isMobileVerified;
        }

        

        userProfileResponse.setProfile(userProfile);
        return userProfileResponse;
    }

}
