package mod.bespectacled.modernbetavoronoi.util;

import com.google.common.io.ByteStreams;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

public class CompressUtil {
    /**
     * Deflates the UTF-8 text, then encodes it as Base64.
     */
    public static String compressBase64(String text) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        
        // The stream must close before toByteArray, because closing writes the end of the deflate
        // data. Bytes read inside the try would be cut short.
        try (DeflaterOutputStream out = new DeflaterOutputStream(bytes)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        
        // Basic Base64 has padding and no line breaks, so the result fits in one JSON string.
        return Base64.getEncoder().encodeToString(bytes.toByteArray());
    }
    
    /**
     * The reverse of compressBase64. Text that is not Base64 throws IllegalArgumentException, and
     * data that does not inflate throws IOException; an empty string is such data.
     */
    public static String decompressBase64(String text) throws IOException {
        byte[] bytes = Base64.getDecoder().decode(text);
        
        try (InflaterInputStream in = new InflaterInputStream(new ByteArrayInputStream(bytes))) {
            return new String(ByteStreams.toByteArray(in), StandardCharsets.UTF_8);
        }
    }
}
