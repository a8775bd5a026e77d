/*
 * Declares the Retrofit endpoints for the PDF feature: fetching the license data that PDFUtils
 * hands to the PDF SDK, and uploading or fetching XFDF notes with a form body, each returning an
 * Observable of the wrapped result.
 */
package com.pelrolio.app.pdf;

import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.pdf.bean.XFDFInfoBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.FormBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface DFServiceApi {
	@POST("api/other/pdfcertificate/pdfCertificate/v2")
	Observable<BaseResultEntity<Map<String, String>>> getPDFLicense();

	@POST("api/other/handout/note/anon/upload")
	Observable<BaseResultEntity<String>> uploadXFDFUrl(@Body FormBody body);

	@POST("api/other/handout/note/anon/get")
	Observable<BaseResultEntity<XFDFInfoBean>> getXFDFUrl(@Body FormBody body);
}
