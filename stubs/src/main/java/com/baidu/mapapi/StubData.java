// Part of the Baidu map SDK stand-ins: reads their data files (stubs/data, or the folder named by -Dstubs.data).
package com.baidu.mapapi;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public final class StubData {
    /** The rows of a comma-separated data file, without comment lines; each row split into its fields. */
    public static List<String[]> rows(String fileName) {
        List<String[]> rows = new ArrayList<>();
        File file = new File(System.getProperty("stubs.data", "stubs/data"), fileName);
        try (BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"))) {
            String line;
            while ((line = in.readLine()) != null) {
                if (!line.trim().isEmpty() && !line.startsWith("#")) {
                    rows.add(line.split(",", -1));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("stand-in data file missing: " + file.getAbsolutePath(), e);
        }
        return rows;
    }
}
