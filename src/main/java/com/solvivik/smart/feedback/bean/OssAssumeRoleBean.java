/*
 * Holds what getOssCredentials returns: where to store objects (bucket, region, endpoint, CDN
 * endpoint) plus a nested CredentialBean. Values arrive through the setters or the response
 * converter, and nothing is checked or derived here. Unlike most beans in this package, neither
 * class implements Serializable.
 */
package com.solvivik.smart.feedback.bean;

public class OssAssumeRoleBean {

    private String bucket;
    
    private String cdnEndpoint;
    
    /**
     * Nothing fills this field by default, so callers must handle null before reading the
     * credential's fields.
     */
    private CredentialBean credential;
    
    private String endpoint;
    
    private String region;

    public String getBucket() {
        return bucket;
    }

    public String getCdnEndpoint() {
        return cdnEndpoint;
    }

    public CredentialBean getCredential() {
        return credential;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getRegion() {
        return region;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public void setCdnEndpoint(String cdnEndpoint) {
        this.cdnEndpoint = cdnEndpoint;
    }

    public void setCredential(CredentialBean credential) {
        this.credential = credential;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    /**
     * It is static, so an instance can be built without an enclosing OssAssumeRoleBean.
     */
    public static class CredentialBean {
        private String accessKeyId;
        private String accessKeySecret;
        /**
         * The expiry is a plain string, and no code here parses it or compares it with the current
         * time.
         */
        private String expiration;
        private String securityToken;

        public String getAccessKeyId() {
            return accessKeyId;
        }

        public String getAccessKeySecret() {
            return accessKeySecret;
        }

        public String getExpiration() {
            return expiration;
        }

        public String getSecurityToken() {
            return securityToken;
        }

        public void setAccessKeyId(String accessKeyId) {
            this.accessKeyId = accessKeyId;
        }

        public void setAccessKeySecret(String accessKeySecret) {
            this.accessKeySecret = accessKeySecret;
        }

        public void setExpiration(String expiration) {
            this.expiration = expiration;
        }

        public void setSecurityToken(String securityToken) {
            this.securityToken = securityToken;
        }
    }

}
