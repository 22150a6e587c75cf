/*
 * Manages a person record: confirming email, changing password, reading the caller's profile, and
 * uploading or deleting a profile photo. It also does a full update. Most calls return the updated
 * Person, and email confirmation returns a CompletionStageResult.
 */
package org.dradera.dofeparticipant.api.service;

import org.dradera.dofeparticipant.api.model.BooleanValueBody;
import org.dradera.dofeparticipant.api.model.CompletionStageResult;
import org.dradera.dofeparticipant.api.model.PasswordChangeRequest;
import org.dradera.dofeparticipant.api.model.Person;

import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface PersonService {

    /**
     * awardId is a query value, so a null awardId omits it, while id and body must be non-null for
     * Retrofit to build the request.
     */
    @POST("persons/{id}/email-confirmation")
    Call<CompletionStageResult> confirmEmail(
            @Path("id") Long id,
            @Body BooleanValueBody body,
            @Query("awardId") Long awardId
    );

    @POST("persons/{id}/password-change")
    Call<Person> changePassword(
            @Path("id") Long id,
            @Body PasswordChangeRequest body
    );

    /**
     * The profile path has no id segment, so the server has to work out whose profile this is from
     * the request itself.
     */
    @GET("persons/profile")
    Call<Person> getProfile(
            @Query("with") String with,
            @Query("withDefinition") String withDefinition,
            @Query("locale") String locale
    );

    @DELETE("persons/{id}/profilePhoto")
    Call<Person> deleteProfilePhoto(
            @Path("id") Long id
    );

    @Multipart
    @POST("persons/{id}/profilePhoto")
    Call<Person> uploadProfilePhoto(
            @Path("id") Long id,
            @Part MultipartBody.Part photo
    );

    /**
     * This is the only PUT, sending the whole Person. The update and updateDefinition query values
     * go alongside awardLeaderId and the with, withDefinition and locale options.
     */
    @PUT("persons/{id}")
    Call<Person> updatePerson(
            @Path("id") Long id,
            @Body Person body,
            @Query("awardLeaderId") Long awardLeaderId,
            @Query("update") String update,
            @Query("updateDefinition") String updateDefinition,
            @Query("with") String with,
            @Query("withDefinition") String withDefinition,
            @Query("locale") String locale
    );
}
