// Stand-in for MimeType, the image picker library's mime-type enum (not served here): the image types the
// picker knows, each with the file extensions that mark it.
package com.sangcomz.fishbun;

import java.util.Locale;

public enum MimeType {
    JPEG("jpg", "jpeg"),
    PNG("png"),
    GIF("gif"),
    BMP("bmp"),
    WEBP("webp");

    public final String[] extensions;

    MimeType(String... extensions) {
        this.extensions = extensions;
    }

    /** The type a file name's extension marks, or null when it is no known image type. */
    public static MimeType ofFileName(String name) {
        int dot = name.lastIndexOf('.');
        if (dot < 0) {
            return null;
        }
        String ext = name.substring(dot + 1).toLowerCase(Locale.ROOT);
        for (MimeType type : values()) {
            for (String e : type.extensions) {
                if (e.equals(ext)) {
                    return type;
                }
            }
        }
        return null;
    }
}
