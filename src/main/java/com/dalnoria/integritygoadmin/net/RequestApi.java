package com.dalnoria.integritygoadmin.net;

import com.dalnoria.integritygoadmin.bean.UploadImageBean;

import java.util.List;

import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Image upload read into UploadImageBean; same endpoint and parts as ApiService.uploadPhoto.
 */
public interface RequestApi {

    @Multipart
    @POST("/api/admin/upimg.php")
    Call<UploadImageBean> uploadPhotos(@Part List<MultipartBody.Part> parts);
}
