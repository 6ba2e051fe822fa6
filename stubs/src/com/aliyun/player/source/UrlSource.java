// Stand-in for the AliPlayer SDK's com.aliyun.player.source.UrlSource: a source by URL.
package com.aliyun.player.source;

public class UrlSource {
    private String uri;

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
