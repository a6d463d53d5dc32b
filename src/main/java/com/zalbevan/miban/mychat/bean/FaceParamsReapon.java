/*
 * Carries four strings, agreementNo, faceId, openApiNonce and openApiSign, passed through
 * unchanged by plain getters and setters.
 */
package com.zalbevan.miban.mychat.bean;

public class FaceParamsReapon {

    private String agreementNo;
    private String faceId;
    /**
     * Stored as received, like openApiSign; no signing or checking happens in this class.
     */
    private String openApiNonce;
    private String openApiSign;

    public String getAgreementNo() {
        return agreementNo;
    }

    public void setAgreementNo(String agreementNo) {
        this.agreementNo = agreementNo;
    }

    public String getFaceId() {
        return faceId;
    }

    public void setFaceId(String faceId) {
        this.faceId = faceId;
    }

    public String getOpenApiNonce() {
        return openApiNonce;
    }

    public void setOpenApiNonce(String openApiNonce) {
        this.openApiNonce = openApiNonce;
    }

    public String getOpenApiSign() {
        return openApiSign;
    }

    public void setOpenApiSign(String openApiSign) {
        this.openApiSign = openApiSign;
    }
}
