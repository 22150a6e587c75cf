package org.dradera.dofeparticipant.api.service;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import org.dradera.dofeparticipant.api.model.FileUrl;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

public interface BlobsApi {
  /**
   * Fetches URL from custom location
   * 
   * @param url 
   * @return Call&lt;ResponseBody&gt;
   */
  @GET
  public Call<ResponseBody> fetchUrl(@Url String url
  );
  
  
  /**
   * uploads a file and returns its URL
   * 
   * @param blob file part to upload
   * @return Call&lt;FileUrl&gt;
   */
  @Multipart
  @POST("blobs")
  public Call<FileUrl> uploadBlob(@Part MultipartBody.Part blob
  );
  
  
}
