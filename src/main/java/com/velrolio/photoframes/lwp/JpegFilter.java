/*
 * Accepts only names ending in lower-case .jpg, so .JPG and .jpeg files are rejected; the
 * directory argument is not checked.
 */
package com.velrolio.photoframes.lwp;

import java.io.File;
import java.io.FilenameFilter;

final class JpegFilter implements FilenameFilter {
    final Albums albums;

    JpegFilter(Albums albums) {
        this.albums = albums;
    }

    @Override
    public final boolean accept(File dir, String name) {
        return name.endsWith(".jpg");
    }
}
