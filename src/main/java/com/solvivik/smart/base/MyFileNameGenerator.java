/*
 * Names a cached video file by the URL's last slash onward: ".../clip.mp4" gives "/clip.mp4".
 */
package com.solvivik.smart.base;

import com.danikula.videocache.file.FileNameGenerator;

public class MyFileNameGenerator implements FileNameGenerator {

    @Override
    public String generate(String url) {
        return url.substring(url.lastIndexOf("/"));
    }
}
