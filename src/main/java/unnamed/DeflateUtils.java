/*
 * Encodes a string with the given charset and compresses it with a java.util.zip Deflater,
 * returning null when StringHelper.isEmpty reports the source empty. The length of the last
 * compressed output is kept in the shared static compressedSize.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.Deflater;

public class DeflateUtils {

    // 压缩后的大小
    public static int compressedSize = 0;

    public static byte[] compress(String source,String sourceEncoding) throws IOException {
        if (StringHelper.isEmpty(source)) return null;

        byte[] clear = source.getBytes(sourceEncoding);

        // 压缩
        Deflater deflater = new Deflater();
        deflater.setInput(clear);
        deflater.finish();

        // Output is drained in 8 KB chunks until the deflater reports it has finished, so larger
        // results take several passes.
        byte[] buffer = new byte[8 * 1024];

        ByteArrayOutputStream out = null;
        compressedSize = 0;
        try {
            out = new ByteArrayOutputStream();
            while (!deflater.finished()) {
                int size = deflater.deflate(buffer);
                compressedSize += size;
                out.write(buffer, 0, size);
            }
            deflater.end();
        } finally {
            if (out != null) out.close();
        }

        return out.toByteArray();
    }

}
