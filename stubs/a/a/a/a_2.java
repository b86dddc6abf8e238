// Stand-in for the text codec that data/AccountDatabase calls before and after its cipher:
// a(text, charset) turns text into Base64 text of its bytes in that charset, b(s, charset) turns such text back into the bytes.
package a.a.a;

import java.io.UnsupportedEncodingException;
import java.util.Base64;

public class a_2 {

	public static String a(String text, String charset) {
		try {
			return Base64.getEncoder().encodeToString(text.getBytes(charset));
		} catch (UnsupportedEncodingException e) {
			throw new IllegalArgumentException(e);
		}
	}

	public static byte[] b(String s, String charset) {
		try {
			return Base64.getDecoder().decode(s.getBytes(charset));
		} catch (UnsupportedEncodingException e) {
			throw new IllegalArgumentException(e);
		}
	}
}
