/*
 * Request body that collects a user's profile for creation or update, serialized by Gson under the
 * JSON keys in its annotations. Its two nested types describe one work-experience entry and the
 * kinds of contacts the user is looking for. The collections and the looking-for object start out
 * filled, so screens can read, index or append to them before anything has been set.
 */
package meldatro.emaxio.eventconnectsdk.user.io.dto;

import com.normelor.common_dto.BaseRequestDto;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CreateProfileRequestDto extends BaseRequestDto {
    @SerializedName("image")
    public String image;
    @SerializedName("name")
    public String name;
    @SerializedName("mobileNumber")
    public String mobileNumber;
    @SerializedName("tags")
    public String tags;
    @SerializedName("website")
    public String website;
    @SerializedName("profileStatus")
    public String profileStatus;
    @SerializedName("facebookId")
    public String facebookId;
    @SerializedName("twitterId")
    public String twitterId;
    @SerializedName("linkedInProfileUrl")
    public String linkedInProfileUrl;
    @SerializedName("summary")
    public String summary;
    @SerializedName("linkedinId")
    public String linkedinId;
    /**
     * Primitive booleans default to false, so both flags go out as false unless a screen sets
     * them.
     */
    @SerializedName("showContactNo")
    public boolean showContactNo;
    @SerializedName("meetingRequest")
    public boolean meetingRequest;
    /**
     * Starts as an empty list, so the work-experience screen can check isEmpty, index into it or
     * append to it without a null check; the field name is used as spelled throughout.
     */
    @SerializedName("workExperience")
    public List<WorkExperience> workEperience = new ArrayList<>();
    /**
     * Created up front so callers can set flags directly; all five are false until set.
     */
    @SerializedName("lookingFor")
    public LookingFor lookingFor = new LookingFor();
    /**
     * Empty by default, so an unset profile sends an empty array rather than omitting tags.
     */
    @SerializedName("eventTags")
    public List<String> eventTags = new ArrayList<>();

    /**
     * One job entry; isCurrent is false unless set.
     */
    public static class WorkExperience {
        @SerializedName("company")
        public String company;
        @SerializedName("designation")
        public String designation;
        @SerializedName("isCurrent")
        public boolean isCurrent;
    }

    public static class LookingFor {
        @SerializedName("partners")
        public boolean partners;
        @SerializedName("mentors")
        public boolean mentors;
        @SerializedName("customers")
        public boolean customers;
        @SerializedName("investors")
        public boolean investors;
        @SerializedName("employees")
        public boolean employees;
    }
}
