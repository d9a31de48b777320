/*
 * Contract for a file-backed configuration that can be saved and given defaults, sections, header
 * and values with comments.
 */
package me.valviro.mtp.configuration.utils;

import java.io.File;

public interface IConfiguration {

    File getFile();

    void save();

    void addDefault(String path, Object value, String... comments);

    void createSection(String path, String... comments);

    void setHeader(String... header);

    void set(String path, Object value, String... comments);
}
