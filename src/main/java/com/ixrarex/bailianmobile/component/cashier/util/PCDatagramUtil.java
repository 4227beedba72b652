/*
 * Builds and reads encrypted messages with AES in ECB mode without cipher padding. encryptAES
 * first pads the plaintext to a multiple of 16 bytes with padding, then encrypts it and returns
 * uppercase hex. decryptAES decrypts the bytes and strips the padding with parseData. Both sides
 * must pass the same padPattern and padType for the lengths to match.
 */
package com.ixrarex.bailianmobile.component.cashier.util;

/**
 * 报文工具类
 */

public class PCDatagramUtil {
	/**
	 * AES 加解密算法
	 */
	private static final String AES_CIPHER_ALGORITHM = "AES/ECB/NoPadding";
	
	/**
	 * 报文加密
	 * 
	 * @param data 存放原始数据的字节数组
	 * @param key 加密密钥
	 * @param padPattern 报文填充方式
	 * @param Padcharacter 填充字符
	 * @param padType 是否在末字节写入填充长度的标识
	 * @return 返回值:密文16进制字符串
	 * @throws Exception 加解密异常
	 */
	public static String encryptAES(byte[] data, byte[] key, 
			String padPattern, String Padcharacter, String padType)
			throws Exception {
        //第一步:根据报文填充方式进行明文字节填充处理
        byte[] paddingData = padding(data, padPattern, Padcharacter, 
        		padType, 16);
        
        // 加密
        byte[] miwen = PCAESUtil2.encrypt(paddingData, key, 
      		  AES_CIPHER_ALGORITHM);

		String result = PCByteUtil.byte2hex(miwen); // 字节数组转十六进制字符串
		
		// Hex digits are upper-cased so the output never depends on the case byte2hex uses.
		return result.toUpperCase();
	}
	
	/**
	 * 报文解密
	 * 
	 * @param data 存放密文数据的字节数组
	 * @param key 解密密钥
	 * @param padPattern 报文填充方式
	 * @param Padcharacter 填充字符
	 * @param padType 是否在末字节写入填充长度的标识
	 * @return 返回值:明文16进制字符串
	 * @throws Exception 加解密异常
	 */
    public static String decryptAES(byte[] data, byte[] key, 
    		String padPattern, String Padcharacter, String padType)
            throws Exception {
    	
        // 解密
        byte[] mingwen = PCAESUtil2.decrypt(data, key, 
        		AES_CIPHER_ALGORITHM);
        
        // 根据报文解析方式进行字节还原处理
        byte[] realPass = parseData(mingwen, padPattern, padType);
        
        // The result is the plaintext as uppercase hex, not as a decoded string.
        String result = PCByteUtil.byte2hex(realPass);

		return result.toUpperCase();
    }
    
    /**
	 * 报文按照填充方式进行字节填充
	 * 
	 * @param data 原始数据
	 * @param padPattern 填充方式
	 * @param Padcharacter 填充字符
	 * @param padType 是否在末字节写入填充长度的标识
	 * @param padLength 需要按Mod之后的填充后长度
	 * @return 返回值:填充后的字节数组
	 */
    public static byte[] padding(byte[] data, String padPattern, 
			String Padcharacter, String padType, int padLength) {
		// Padcharacter must hold at least four hex digits, each pair at most 7F because
		// Byte.parseByte rejects larger values. The first pair fills the first pad byte and the
		// second pair fills every later one.
		int dataLen = data.length;
		int modLen = dataLen % padLength;
		byte[] padByte = null;
		int lenth = 0;
		
		// Worked example with 20 bytes and padLength 16: modLen is 4 and lenth is 12, which gives
		// a 32-byte result.
		if ("0".equals(padPattern)) {
			// 长度已对齐时不填充
			lenth = padLength - modLen;
			if(modLen == 0) {
				// With pattern "0" and input already aligned, the same array is returned
				// unchanged. The padByte != data check below then keeps a length byte from
				// overwriting the caller's data.
				padByte = data;
			} else {
				padByte = new byte[dataLen + lenth];
				System.arraycopy(data, 0, padByte, 0, dataLen);
				
				for(int i = 0; i < lenth; i++) {
					if(i == 0) {
						padByte[dataLen + i] = 
								Byte.parseByte(Padcharacter.substring(0, 2), 16);
					} else {
						padByte[dataLen + i] = 
								Byte.parseByte(Padcharacter.substring(2, 4), 16);
					}
				}
			}
		} else if ("1".equals(padPattern)) {
			// 长度已对齐时仍填充一整块
			if(modLen == 0) {
				// With pattern "1", a whole extra block is added when the input is aligned, so the
				// last byte can always carry a pad length from 1 to 16.
				lenth = padLength;
				padByte = new byte[dataLen + padLength];
				System.arraycopy(data, 0, padByte, 0, dataLen);
				
				for(int i = 0; i < padLength; i++) {
					if(i == 0) {
						padByte[dataLen + i] = 
								Byte.parseByte(Padcharacter.substring(0, 2), 16);
					} else {
						padByte[dataLen + i] = 
								Byte.parseByte(Padcharacter.substring(2, 4), 16);
					}
				}
			} else {
				lenth = padLength - modLen;
				padByte = new byte[dataLen + lenth];
				System.arraycopy(data, 0, padByte, 0, dataLen);
				
				for(int i = 0; i < lenth; i++) {
					if(i == 0) {
						padByte[dataLen + i] = 
								Byte.parseByte(Padcharacter.substring(0, 2), 16);
					} else {
						padByte[dataLen + i] = 
								Byte.parseByte(Padcharacter.substring(2, 4), 16);
					}
				}
			}
		}
		
		// 填充数字表示的填充长度
		if("1".equals(padType) && padByte != data) {
			// The pad count replaces the last pad byte; in the example above it writes 12.
			padByte[padByte.length - 1] = (byte) (lenth);
		}
		
		return padByte;
	}
    
    /**
	 * 报文按照解析方式进行字节还原
	 * 
	 * @param data 解密后的数据
	 * @param padPattern 填充方式
	 * @param padType 是否在末字节写入填充长度的标识
	 * @return 返回值:去除填充后的字节数组
	 */
    public static byte[] parseData(byte[] data, String padPattern, 
			String padType) {
		int length = 0;
		byte[] dataByte = null;
		
		// Only pattern "1" with padType "1" is stripped, because pattern "0" adds nothing to
		// aligned input and leaves no length byte to trust.
		if ("1".equals(padPattern) && "1".equals(padType)) {
			// 1字节数字表示的填充长度	
			int dataLen = data.length;
			// If the last byte is 12, the final 12 bytes are dropped, so 32 bytes become the
			// original 20.
			length = (int) data[dataLen - 1];
			dataByte = new byte[dataLen - length];
			System.arraycopy(data, 0, dataByte, 0, dataLen - length);
		} else {
			dataByte = data;
		}
		
		return dataByte;
	}
}
