/*
 * Turns a string into an uppercase hex string and back, using the key held in the public key
 * field. encrypt passes the characters through crypt and then toHex; decrypt runs parseHex and
 * then crypt, because XOR with the same keystream undoes itself. A null key, null input or any
 * other failure yields null rather than an exception. An empty string also encrypts to null,
 * because toHex rejects an empty array.
 */
package com.lansavik.volunteersystem.data;

public final class StringCipher {
	
	public String key = null;
	
	public StringCipher(String inputKey) {
		key = inputKey;
	}
	
	// RC4-style stream cipher applied char by char; the same call encrypts and decrypts.
	private char[] crypt(char[] data) {
		char[] result = null;
		if(data == null || key == null) {
			return null;
		}
		try {
			result = new char[data.length];
			// The state is rebuilt from the key on every call, so each call starts the keystream
			// from the same point; this is what lets decrypt undo encrypt. An empty key makes
			// keySchedule return null, and the exception that follows makes crypt return null.
			char[] state = keySchedule(key.toCharArray());
			long i = 0, j = 0;
			for(long index = 0; index < data.length; index++) {
				// state always has 256 entries, so i and j stay in 0..255.
				i = (i+1) % state.length;
				j = (j + state[(int)i]) % state.length;
				char temp = state[(int)i];
				state[(int)i] = state[(int)j];
				state[(int)j] = temp;
				// Each keystream value is in 0..255, so only the low 8 bits of a char change;
				// decrypting with the same key restores them.
				result[(int)index] = (char) (data[(int)index] 
						^ (state[
						(state[(int)i] + state[(int)j])
						% state.length]));
			}
		} catch(Exception e) {
			return null;
		}
		return result;
	}
	
	private static String toHex(char[] data) {
		String result = null;
		try {
			if(data == null || data.length <= 0) {
				return null;
			}
			StringBuilder sb = new StringBuilder(data.length*2);
			for(int i = 0; i < data.length; i++) {
				if(data[i]<0) {
					return null;
				}
				// Each char becomes exactly two digits, high nibble first, which covers values
				// 0..255; for example 171 gives 171/16=10 and then 171%16=11.
				int temp = data[i] / 16;
				// Adding 'A'-10 maps 10..15 to 'A'..'F'; smaller values are added to '0'.
				sb.append((char) ((temp>9 ? 'A'-10:'0') + temp));
				temp = data[i] % 16;
				sb.append((char) ((temp>9 ? 'A'-10:'0') + temp));
			}
			result = sb.toString();
		} catch(Exception e) {
			return null;
		}
		return result;
	}
	
	private static char[] parseHex(String hex) {
		char[] result = null;
		try {
			int length = hex.length();
			// Input that is empty or of odd length gives null, and a null string gives null
			// through the caught exception.
			if(length <= 0 || length%2 != 0) {
				return null;
			}
			length = length/2;
			result = new char[length];
			for(int i = 0; i < length; i++) {
				char temp = hex.charAt(i*2);
				// Only uppercase digits are accepted; lowercase 'a' gives 'a'-55=42, which fails
				// the check below. For example "4F" gives high 4 and low 15, so the char is 79.
				int high = temp - (temp>='A'?'A'-10 : '0');
				if(high >= 16) {
					return null;
				}
				temp = hex.charAt(i*2+1);
				int low = temp - (temp>='A'?'A'-10:'0');
				if(low >= 16) {
					return null;
				}
				result[i] = (char) (low + high*16);
			}
		} catch(Exception e) {
			return null;
		}
		return result;
	}
	
	private static char[] keySchedule(char[] key) {
		// Starts from the identity permutation 0..255, then mixes the key in by repeating its
		// chars cyclically.
		char[] state = new char[256];
		for(int index = 0; index < 256; ++index) {
			state[index] = (char)index;
		}
		int j = 0;
		for(int i = 0; i < 256; i++) {
			try {
				// The modulo by key.length throws on an empty key, and that exception is turned
				// into a null state.
				j = (j + state[i] + key[i%(key.length)]) % 256;
			} catch(Exception e) {
				return null;
			}
			// swap state[i] and state[j]
			char temp = state[i];
			state[i] = state[j];
			state[j] = temp;
		}
		return state;
	}
	
	public final String encrypt(String data) {
		String result = null;
		if(data==null || key==null) {
			return null;
		}
		char[] temp = null;
		try {
			temp = data.toCharArray();
		} catch(Exception e) {
			return null;
		}
		result = toHex(crypt(temp));
		return result;
	}
	
	public final String decrypt(String hex) {
		String result = null;
		try {
			if(hex != null && key != null) {
				char[] temp = parseHex(hex);
				// If parseHex returned null, crypt returns null and new String throws; the catch
				// then makes decrypt return null.
				temp = crypt(temp);
				result = new String(temp);
			}
			else {
				return null;
			}
		} catch(Exception e) {
			return null;
		}
		return result;
	}
}
