/*
 * Encrypts one small file with a fixed key, then checks that each of the three ways of opening it
 * returns the original: whole-file decryption, split decryption and decryption to a string. A
 * second test checks that a different key makes decryption throw CryptoException instead of
 * returning data.
 */
package com.pelrolio.app.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Downloaded handouts are stored encrypted and opened through these calls.
 */
public class AESFileEncryptorTest {

    /**
     * Sixteen characters, passed unchanged to every encrypt and decrypt call, so the round trip
     * holds only while both sides use this same value.
     */
    private static final String KEY = "0123456789abcdef";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void whatIsEncryptedDecryptsWholeAndSplit() throws Exception {
        // Multi-byte UTF-8 text, so decryptStr must return a String equal to the original, and its
        // decoding has to agree with UTF-8.
        byte[] text = "第一章 民法总则".getBytes(StandardCharsets.UTF_8);
        File plain = folder.newFile();
        File sealed = folder.newFile();
        File opened = folder.newFile();
        File openedSplit = folder.newFile();
        Files.write(plain.toPath(), text);

        AESFileEncryptor.encryptFile(KEY, plain, sealed);
        AESFileEncryptor.decryptFile(KEY, sealed, opened);
        AESFileEncryptor.decryptFileSplit(KEY, sealed, openedSplit);

        assertArrayEquals(text, Files.readAllBytes(opened.toPath()));
        assertArrayEquals(text, Files.readAllBytes(openedSplit.toPath()));
        assertEquals("第一章 民法总则", AESFileEncryptor.decryptStr(KEY, Files.readAllBytes(sealed.toPath())));
    }

    @Test
    public void anotherKeyIsRefused() throws Exception {
        File plain = folder.newFile();
        File sealed = folder.newFile();
        Files.write(plain.toPath(), new byte[] {1, 2, 3});
        AESFileEncryptor.encryptFile(KEY, plain, sealed);
        try {
            // Same length as KEY but different characters, so the refusal comes from the key's
            // value, not its size.
            AESFileEncryptor.decryptStr("fedcba9876543210", Files.readAllBytes(sealed.toPath()));
            fail("decrypted with the wrong key");
        } catch (AESFileEncryptor.CryptoException expected) {
            // the tag does not match
        }
    }
}
