/*
 * Pads message bytes to the 16-byte AES block size, encrypts them with AESUtil2 in ECB mode
 * without cipher padding, and returns the result as upper-case hex. Decryption reverses the cipher
 * step and, only when mode and flag are both "1", strips the padding using the count stored in the
 * last byte. Because padding happens here and not in the cipher, encryption and decryption must
 * use the same mode and flag. decryptAES returns the plaintext as hex, not as raw bytes.
 */
package cn.com.ixrarex.bailianmobile.libs.pay;

/**
 * 报文加解密的工具类
 *
 */

public class DatagramUtil {
	//加密算法
	private static final String AES_CIPHER_ALGORITHM = "AES/ECB/NoPadding";

	/**
	 * AES加密
	 * @param data
	 * @param aesKey
	 * @param paddingMode
	 * @param paddingString
	 * @param paddingFuncFlg
	 * @return
	 * @throws Exception
	 */
	public static String encryptAES(byte[] data, byte[] aesKey, String paddingMode, String paddingString, String paddingFuncFlg) throws Exception {
		byte[] paddingData;
		byte[] encryptData;
		String encryptedStr = "";
		// Padding to a multiple of 16 is required because an AES NoPadding cipher rejects input
		// whose length is not a whole number of blocks.
		paddingData = padding(data, paddingMode, paddingString, paddingFuncFlg, 16);
		encryptData = AESUtil2.encrypt(paddingData, aesKey, AES_CIPHER_ALGORITHM);
		encryptedStr = ByteUtil.byte2hex(encryptData).toUpperCase();

		return encryptedStr;
	}
	
	/**
	 * AES解密
	 * @param encryptedData
	 * @param aesKey
	 * @param paddingMode
	 * @param paddingString
	 * @param paddingFuncFlg
	 * @return
	 * @throws Exception
	 */
	public static String decryptAES(byte[] encryptedData, byte[] aesKey, String paddingMode, String paddingString, String paddingFuncFlg) throws Exception {
		byte[] decryptedData;
		byte[] paddingData;
		decryptedData = AESUtil2.decrypt(encryptedData, aesKey, AES_CIPHER_ALGORITHM);
		paddingData = parseData(decryptedData, paddingMode, paddingFuncFlg);
		return ByteUtil.byte2hex(paddingData).toUpperCase();
	}
	
	/**
	 * 补位算法
	 * @param data
	 * @param paddingMode
	 * @param paddingString
	 * @param paddingFuncFlg
	 * @param len
	 * @return
	 */
	public static byte[] padding(byte[] data, String paddingMode, String paddingString, String paddingFuncFlg, int len) {
		int i;
		int srcLen=data.length;
		int paddingLength = 0;
		byte[] dest = null;
		
		if ("0".equals(paddingMode)) { // 0：按指定字符补位，长度已对齐时不补位
			// Example: 20 bytes with len 16 gives 20 % 16 = 4, so 12 pad bytes are added and the
			// output is 32 bytes.
			paddingLength = len - srcLen % len;
			if (srcLen % len == 0) {
				dest = data; // 如果报文长度正好为块长度的倍数时，此时不进行任何补位
			} else {
				dest = new byte[srcLen + paddingLength];
				System.arraycopy(data, 0, dest, 0, srcLen);
				for (i = 0; i < paddingLength; i++) {
					if (i == 0) {
						// paddingString must hold at least four hex digits. The first pad byte
						// comes from the first pair and every later pad byte from the second pair.
						dest[srcLen + i] = (byte) Integer.parseInt((paddingString.substring(0, 2)), 16); // 取出第一个字节
					} else {
						dest[srcLen + i] = (byte) Integer.parseInt((paddingString.substring(2, 4)), 16); // 取出第二个字节
					}
				}
			}
		} else if ("1".equals(paddingMode)) {// 1:按指定字符补位(至少补1位)
			if (srcLen % len == 0) {
				// Mode 1 adds a full block even to aligned input, for example 32 bytes become 48,
				// so the last byte is always a pad byte that can carry the count.
				paddingLength = len;
				dest = new byte[srcLen + paddingLength];
				System.arraycopy(data, 0, dest, 0, srcLen);
				for (i = 0; i < paddingLength; i++) {
					if (i == 0) {
						dest[srcLen + i] = (byte) Integer.parseInt((paddingString.substring(0, 2)), 16); // 取出第一个字节
					} else {
						dest[srcLen + i] = (byte) Integer.parseInt((paddingString.substring(2, 4)), 16); // 取出第二个字节
					}
				}
			} else {
				paddingLength = len - srcLen % len;
				dest = new byte[srcLen + paddingLength];
				System.arraycopy(data, 0, dest, 0, srcLen);
				for (i = 0; i < paddingLength; i++) {
					if (i == 0) {
						dest[srcLen + i] = (byte) Integer.parseInt((paddingString.substring(0, 2)), 16); // 取第一个字节
					} else {
						dest[srcLen + i] = (byte) Integer.parseInt((paddingString.substring(2, 4)), 16); // 取第二个字节
					}
				}
			}
		}
		//如果补位方式选择为1，说明要在补位后的字节数组的最后一位用一个字节来表示本次补位的字节个数
		if("1".equals(paddingFuncFlg) && dest != data){
			dest[dest.length-1]=(byte) paddingLength;
		}
		return dest;
	}
	
	/**
	 * 解析补位数据
	 * @param data
	 * @param paddingCharactor
	 * @param paddingFlag
	 * @return
	 */
	public static byte[] parseData(byte[] data, String paddingCharactor, String paddingFlag){
		int length;
		byte[] dest;
		if("1".equals(paddingCharactor) && "1".equals(paddingFlag)){ //如果是后补位并且增加补位标志
			length=data.length;
			// The trailing count gives how many bytes to drop. For example, 48 bytes ending in
			// 0x10 keep the first 32.
			int desLen=length-data[length-1];
			dest=new byte[desLen];
			System.arraycopy(data, 0, dest, 0, desLen);
			return dest;
		}else{
			// Any other combination returns the decrypted block unchanged, including any pad
			// bytes.
			return data;
		}
	}
}
