/*
 * Builds form-encoded requests to DFServiceApi through HttpClient that save and fetch the XFDF
 * notes location for a knowledge item. Each Observable is returned untouched for the caller to
 * subscribe to. Both calls send the knowledge id under the same zhishiId key.
 */
package com.pelrolio.app.pdf

import com.pelrolio.app.base.BaseModel
import com.pelrolio.app.base.BaseResultEntity
import com.pelrolio.app.http.HttpClient
import com.pelrolio.app.pdf.bean.XFDFInfoBean
import com.pelrolio.app.utils.ParamsUtils
import io.reactivex.Observable
import java.util.HashMap

class DocumentPDFModel : BaseModel() {


    /**
     * 上传知识点笔记路径
     * @param knowledgeId String
     * @param cdnUrl String
     * @param bookMarks String
     * @return Observable<BaseResultEntity<String>>
     */
    fun uploadXFDFUrl(knowledgeId: String, cdnUrl: String, bookMarks: String?): Observable<BaseResultEntity<String>> {
        // The upload sends the knowledge id, the CDN location of the notes file and the bookmark
        // string.
        val map = HashMap<String, Any>()
        map["zhishiId"] = knowledgeId
        map["cdnUrl"] = cdnUrl
        // A null bookmark value is sent as an empty string, so the map never holds null.
        map["bookMark"] = bookMarks ?: ""
        return HttpClient.getIns()
            .create(DFServiceApi::class.java)
            .uploadXFDFUrl(ParamsUtils.getFormBodyParam(map))
    }

    /**
     * 获取知识点笔记路径
     * @param knowledgeId String
     * @return Observable<BaseResultEntity<XFDFInfoBean>>
     */
    fun getXFDFUrl(knowledgeId: String): Observable<BaseResultEntity<XFDFInfoBean>> {
        val map = HashMap<String, Any>()
        map["zhishiId"] = knowledgeId
        return HttpClient.getIns().create(DFServiceApi::class.java)
            .getXFDFUrl(ParamsUtils.getFormBodyParam(map))
    }

}
