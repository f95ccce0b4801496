/*
 * Describes a picked proof-of-address file that can pass between Android components as a Parcel.
 * Name, extension, size and path are fixed at construction, and only the scan status can change
 * later through setStatus. The Parcel constructor reads the five fields in the same order
 * writeToParcel writes them, which is how CREATOR rebuilds an equal object.
 */
package com.dorsadex.exchange.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A proof-of-address file picked for upload: name, extension, size in MB, local path, and the
 * scan status ("" until checked).
 */
public class PoAFileModel implements Parcelable {
    public static final Parcelable.Creator<PoAFileModel> CREATOR = new PoAFileModelCreator();

    private final String fileName;
    private final String fileExtension;
    private final double fileSize;
    private final String filePath;
    private String status;

    public PoAFileModel(String fileName, String fileExtension, double fileSize, String filePath, String status) {
        this.fileName = fileName;
        this.fileExtension = fileExtension;
        this.fileSize = fileSize;
        this.filePath = filePath;
        this.status = status;
    }

    /**
     * The order and types must match writeToParcel (string, string, double, string, string).
     * Changing one side alone shifts every later read.
     */
    PoAFileModel(Parcel in) {
        fileName = in.readString();
        fileExtension = in.readString();
        fileSize = in.readDouble();
        filePath = in.readString();
        status = in.readString();
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileExtension() {
        return fileExtension;
    }

    public double getFileSize() {
        return fileSize;
    }

    /**
     * Returns the same value as getFileSize.
     */
    public double getFileSizeInDouble() {
        return fileSize;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fileName);
        dest.writeString(fileExtension);
        dest.writeDouble(fileSize);
        dest.writeString(filePath);
        dest.writeString(status);
    }
}
