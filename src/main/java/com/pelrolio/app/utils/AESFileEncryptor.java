/*
 * Encrypts and decrypts files and byte arrays with AES in GCM mode with a 128-bit authentication
 * tag. The key is built from the raw bytes of a caller-supplied string, and the nonce is built
 * from the bytes of the IV text. The public entry points pass mode 1 (Cipher.ENCRYPT_MODE) or 2
 * (Cipher.DECRYPT_MODE) to one of three private workers. One worker reads a whole file into
 * memory, one streams a file in 512 KiB chunks, and one decrypts a byte array into UTF-8 text.
 * Every failure reaches callers as CryptoException wrapping the original cause. Output from
 * encryptFile can be read back by decryptFile or decryptFileSplit with the same key string,
 * because every worker derives the key and nonce the same way.
 */
package com.pelrolio.app.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESFileEncryptor {
    private final static String ALGORITHM = "AES";
    private final static String TRANSFORMATION = "AES/GCM/NoPadding";
    private final static String IV = "16-Bytes--String";

    /**
     * The output file holds the ciphertext followed by the 16-byte GCM tag, so a 100-byte input
     * yields a 116-byte file.
     */
    public static void encryptFile(String key, File inputFile, File outputFile) throws AESFileEncryptor.CryptoException {
        doCrypto(1, key, inputFile, outputFile);
    }

    /**
     * The whole ciphertext is authenticated in memory before any plaintext is written; the output
     * file is opened, and so created empty, before that check.
     */
    public static void decryptFile(String key, File inputFile, File outputFile) throws AESFileEncryptor.CryptoException {
        doCrypto(2, key, inputFile, outputFile);
    }
    /**
     * Uses the streaming worker, so the read buffer stays at 512 KiB whatever the file size; it
     * expects the same layout that encryptFile writes.
     */
    public static void decryptFileSplit(String key, File inputFile, File outputFile) throws AESFileEncryptor.CryptoException {
        doCryptoSplit(2, key, inputFile, outputFile);
    }

    private static void doCrypto(int cipherMode, String key, File inputFile, File outputFile) throws AESFileEncryptor.CryptoException {
        try {
            System.out.println("ssssssssssssssssssssss:1");
            // The key string must come to 16, 24 or 32 bytes in the platform charset; any other
            // length makes cipher.init throw InvalidKeyException, which is reported as
            // CryptoException.
            Key secretKey = new SecretKeySpec(key.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            System.out.println("ssssssssssssssssssssss:2");
            SecureRandom random = new SecureRandom();
            byte[] iv = random.generateSeed(16);
            iv = "16-Bytes--String".getBytes();
            // Tag length is 128 bits, so encryption adds exactly 16 bytes and decryption expects
            // them at the end of the input.
            GCMParameterSpec ivSpec = new GCMParameterSpec(128, iv);
            System.out.println("ssssssssssssssssssssss:3");
            cipher.init(cipherMode, secretKey, ivSpec);
            System.out.println("ssssssssssssssssssssss:4");

            try {
                FileInputStream inputStream = new FileInputStream(inputFile);

                try {
                    FileOutputStream outputStream = new FileOutputStream(outputFile);

                    try {
                        System.out.println("ssssssssssssssssssssss:5");
                        // The buffer size is the file length cast to int, so this path only suits
                        // files under 2 GiB; the split worker reads in chunks instead.
                        byte[] inputBytes = new byte[(int) inputFile.length()];
                        System.out.println("ssssssssssssssssssssss:6");
                        inputStream.read(inputBytes);
                        System.out.println("ssssssssssssssssssssss:7");
                        // In decrypt mode doFinal checks the tag over the whole input; a mismatch
                        // throws AEADBadTagException, a BadPaddingException subclass, which the
                        // outer catch wraps.
                        byte[] outputBytes = cipher.doFinal(inputBytes);
                        System.out.println("ssssssssssssssssssssss:8");
                        outputStream.write(outputBytes);
                        System.out.println("ssssssssssssssssssssss:9");
                    } catch (Throwable writeError) {
                        // Closes the output stream on failure and attaches any close error as
                        // suppressed to the original before rethrowing it, as try-with-resources
                        // would.
                        try {
                            outputStream.close();
                        } catch (Throwable closeError) {
                            writeError.addSuppressed(closeError);
                        }

                        throw writeError;
                    }

                    outputStream.close();
                } catch (Throwable readError) {
                    try {
                        inputStream.close();
                    } catch (Throwable closeError) {
                        readError.addSuppressed(closeError);
                    }

                    throw readError;
                }

                inputStream.close();
            } catch (IOException ioException) {
                // I/O errors from opening, reading, writing or closing either stream end up here
                // and are wrapped as CryptoException.
                ioException.printStackTrace();
                throw new AESFileEncryptor.CryptoException(ioException.getMessage(), ioException);
            }
        } catch (NoSuchPaddingException | NoSuchAlgorithmException | InvalidKeyException | BadPaddingException | IllegalBlockSizeException cryptoError) {
            cryptoError.printStackTrace();
            throw new AESFileEncryptor.CryptoException(cryptoError.getMessage(), cryptoError);
        } catch (InvalidAlgorithmParameterException parameterError) {
            // Parameter errors are wrapped without printing a stack trace, unlike the crypto
            // errors above.
            throw new AESFileEncryptor.CryptoException(parameterError.getMessage(), parameterError);
        }
    }

    private static void doCryptoSplit(int cipherMode, String key, File inputFile, File outputFile) throws AESFileEncryptor.CryptoException {
        try {
            System.out.println("ssssssssssssssssssssss:1");
            Key secretKey = new SecretKeySpec(key.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            System.out.println("ssssssssssssssssssssss:2");
            SecureRandom random = new SecureRandom();
            byte[] iv = random.generateSeed(16);
            iv = "16-Bytes--String".getBytes();
            GCMParameterSpec ivSpec = new GCMParameterSpec(128, iv);
            System.out.println("ssssssssssssssssssssss:3");
            cipher.init(cipherMode, secretKey, ivSpec);
            System.out.println("ssssssssssssssssssssss:4");
            try {
                // try-with-resources closes the output stream and then the input stream, on
                // success and on failure alike.
                try (InputStream fis = new FileInputStream(inputFile);
                     OutputStream fos =new FileOutputStream(outputFile)) {
                    System.out.println("ssssssssssssssssssssss:5");
                    byte[] inbuf = new byte[512*1024];
                    int n;
                    System.out.println("ssssssssssssssssssssss:6");
                    // Each chunk of up to 512 KiB goes to update; update may return null when it
                    // has nothing to emit yet, hence the check before writing.
                    while ((n = fis.read(inbuf)) != -1) {
                        byte[] outbuf = cipher.update(inbuf, 0, n);
                        if(outbuf!=null){
                            fos.write(outbuf);
                        }
                    }
                    System.out.println("ssssssssssssssssssssss:7");
                    // doFinal emits the remaining bytes and, in decrypt mode, checks the tag over
                    // all chunks; a bad tag fails here after earlier chunks may already be in the
                    // file.
                    byte[] outbuf =  cipher.doFinal();
                    System.out.println("ssssssssssssssssssssss:8");
                    if(outbuf!=null){
                        fos.write(outbuf);
                    }
                    System.out.println("ssssssssssssssssssssss:9");
                }
            } catch (IOException ioException) {
                ioException.printStackTrace();
                throw new AESFileEncryptor.CryptoException(ioException.getMessage(), ioException);
            }
        } catch (NoSuchPaddingException | NoSuchAlgorithmException | InvalidKeyException | BadPaddingException | IllegalBlockSizeException | InvalidAlgorithmParameterException cryptoError) {
            cryptoError.printStackTrace();
            throw new AESFileEncryptor.CryptoException(cryptoError.getMessage(), cryptoError);
        }
    }

    /**
     * Takes ciphertext with its 16-byte tag appended, made with the same key and nonce, and
     * returns the plaintext decoded as UTF-8.
     */
    public static String decryptStr(String key, byte[] encryptStr) throws AESFileEncryptor.CryptoException {
        return doCrypto(Cipher.DECRYPT_MODE, key, encryptStr);
    }

    private static String doCrypto(int cipherMode, String key, byte[] encryptBytes) throws AESFileEncryptor.CryptoException {
        try {
            Key secretKey = new SecretKeySpec(key.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            SecureRandom random = new SecureRandom();
            byte[] iv = random.generateSeed(16);
            iv = "16-Bytes--String".getBytes();
            GCMParameterSpec ivSpec = new GCMParameterSpec(128, iv);
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
            cipher.init(cipherMode, secretKey, ivSpec);
            // Any failure here, including a bad tag or a wrong key length, falls to the broad
            // catch below and is wrapped.
            byte[] decryptBytes = cipher.doFinal(encryptBytes);
            return new String(decryptBytes, StandardCharsets.UTF_8);
        } catch (Exception cryptoError) {
            throw new AESFileEncryptor.CryptoException(cryptoError.getMessage(), cryptoError);
        }
    }

    /**
     * Checked wrapper that every worker throws, keeping the underlying exception as its cause.
     */
    public static class CryptoException extends Exception {
        public CryptoException(String message, Throwable throwable) {
            super(message, throwable);
        }
    }
}
