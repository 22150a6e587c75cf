package org.dradera.dofeparticipant.api;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

import org.dradera.dofeleader.R;
import org.dradera.dofeparticipant.App;

import java.io.IOException;

import retrofit2.Response;

/**
 * The error body that the server sends with a failed call; its user message is shown as it is.
 */
public class ApiError {

    @SerializedName("errorCode")
    private String errorCode;

    @SerializedName("userMessage")
    private String userMessage;

    @SerializedName("developerMessage")
    private String developerMessage;

    public ApiError(String userMessage) {
        this.userMessage = userMessage;
    }

    /**
     * Reads the error body of a failed response. A body that is not an error object gives a
     * message that names the HTTP status.
     */
    static ApiError from(Response<?> response) {
        ApiError error = null;
        try {
            if (response.errorBody() != null) {
                error = new Gson().fromJson(response.errorBody().string(), ApiError.class);
            }
        } catch (IOException | JsonParseException ignored) {
        }
        if (error == null || error.userMessage == null) {
            error = new ApiError(App.getContext().getString(R.string.error_server, response.code()));
            error.errorCode = String.valueOf(response.code());
        }
        return error;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getUserMessage() {
        return userMessage;
    }

    public String getDeveloperMessage() {
        return developerMessage;
    }
}
