package com.hp.ov.lic;

import java.io.File;
import java.nio.file.Files;

import org.junit.rules.ExternalResource;

/**
 * Test rule: saves the files the program writes into its data folder, starts each test with none,
 * and puts them back after it.
 */
public class DataFiles extends ExternalResource {

    /** The licence file, the removal backup and the saved proxy. */
    public static final File[] DATA = { new File("/var/opt/OV/HPOvLIC/LicFile.txt"), new File("/var/opt/OV/HPOvLIC/.LicFile"),
        new File("/var/opt/OV/HPOvLIC/HttpProxy.properties") };

    private final byte[][] kept = new byte[DATA.length][];

    protected void before() throws Throwable {
        for (int i = 0; i < DATA.length; i++) {
            kept[i] = DATA[i].exists() ? Files.readAllBytes(DATA[i].toPath()) : null;
            DATA[i].delete();
        }
    }

    protected void after() {
        try {
            for (int i = 0; i < DATA.length; i++) {
                DATA[i].delete();
                if (kept[i] != null) {
                    Files.write(DATA[i].toPath(), kept[i]);
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
