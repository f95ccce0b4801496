package com.ixsafen.api.client.data;

/** The device's system an upload's metadata is sent with ("system"); the code names no fields of it. */
public class DeviceSystem {
}
