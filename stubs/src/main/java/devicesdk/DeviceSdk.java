/*
 * Stand-in for the devices (cameras and recorders) and the network SDK that reaches them; it is not
 * that SDK. It simulates the devices listed in stubs/devices.txt, or in the file that the system
 * property devicesdk.file names, and keeps what it is told in memory while the app runs.
 */
package devicesdk;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class DeviceSdk {
    public static final int PASSWORD_ERROR = 1;
    public static final int CONNECT_FAILED = 7;
    public static final int NOT_LOGGED_IN = 47;
    public static final int NOT_ACTIVATED = 250;
    public static final int ALREADY_ACTIVATED = 252;

    private static DeviceSdk instance;
    private final List<Device> devices = new ArrayList<Device>();
    private final Map<Integer, Device> logins = new HashMap<Integer, Device>();
    private final ThreadLocal<Integer> lastError = ThreadLocal.withInitial(() -> 0);
    private int nextLoginId;

    /** One listed device; a null password means it is not activated. Its user is "admin". */
    private static final class Device {
        String address;
        int port;
        String serial;
        int channels;
        String password;
    }

    public static synchronized DeviceSdk getInstance() {
        if (instance == null) {
            instance = new DeviceSdk(System.getProperty("devicesdk.file", "stubs/devices.txt"));
        }
        return instance;
    }

    /** Lines: address port serial channels [password]; # starts a comment. */
    private DeviceSdk(String file) {
        try {
            for (String line : Files.readAllLines(Paths.get(file))) {
                String[] fields = line.trim().split("\\s+");
                if (fields.length < 4 || fields[0].startsWith("#")) {
                    continue;
                }
                Device device = new Device();
                device.address = fields[0];
                device.port = Integer.parseInt(fields[1]);
                device.serial = fields[2];
                device.channels = Integer.parseInt(fields[3]);
                device.password = fields.length > 4 ? fields[4] : null;
                devices.add(device);
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read the device list " + file, e);
        }
    }

    /** The error of this thread's last failed call. */
    public int getLastError() {
        return lastError.get();
    }

    /** A null serial reaches the device at address:port; else the server there finds it by serial. */
    public synchronized int login(String address, int port, String serial, String userName,
            String password) {
        Device device = find(address, port, serial);
        if (device == null) {
            return fail(CONNECT_FAILED);
        }
        if (device.password == null) {
            return fail(NOT_ACTIVATED);
        }
        if (!"admin".equals(userName) || !device.password.equals(password)) {
            return fail(PASSWORD_ERROR);
        }
        logins.put(nextLoginId, device);
        return nextLoginId++;
    }

    public synchronized void logout(int loginId) {
        logins.remove(loginId);
    }

    public synchronized String getSerialNumber(int loginId) {
        Device device = logins.get(loginId);
        if (device == null) {
            fail(NOT_LOGGED_IN);
            return null;
        }
        return device.serial;
    }

    public synchronized int getChannelCount(int loginId) {
        Device device = logins.get(loginId);
        return device == null ? fail(NOT_LOGGED_IN) : device.channels;
    }

    /** Gives a device that is not activated the password of user "admin". */
    public synchronized boolean activate(String address, int port, String serial, String password) {
        Device device = find(address, port, serial);
        if (device == null || device.password != null) {
            fail(device == null ? CONNECT_FAILED : ALREADY_ACTIVATED);
            return false;
        }
        device.password = password;
        return true;
    }

    private Device find(String address, int port, String serial) {
        for (Device device : devices) {
            if (device.address.equals(address) && device.port == port
                    && (serial == null || device.serial.equals(serial))) {
                return device;
            }
        }
        return null;
    }

    private int fail(int errorCode) {
        lastError.set(errorCode);
        return -1;
    }
}
