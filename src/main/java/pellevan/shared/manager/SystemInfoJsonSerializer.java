/*
 * Builds a nested JSON object describing the device from SystemInfo, with the groups battery,
 * connection, device, gpu, processor, ram, screen and storage, each a sub-object with snake_case
 * keys. The first five groups come from plain getters. Ram, screen and storage come from calculate
 * calls made once per serialization, so they reflect the moment of the call.
 * serializeSystemInfoToString renders the same tree as compact text.
 */
package pellevan.shared.manager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;


import pellevan.shared.platform.SystemInfo;

public final class SystemInfoJsonSerializer implements JsonManager {
    final SystemInfo systemInfo;

    SystemInfoJsonSerializer(SystemInfo systemInfo) {
        this.systemInfo = systemInfo;
    }

    @Override // pellevan.shared.manager.JsonManager
    public JsonElement serializeSystemInfoToJsonElement() {
        // Root object; each group below is filled and then attached under its key, and Gson keeps
        // insertion order, so the output's key order follows this code.
        JsonObject jsonObject = new JsonObject();
        JsonObject battery = new JsonObject();
        // Numbers and booleans are boxed to fit addProperty's overloads; a null String value is
        // stored as JSON null rather than omitted.
        battery.addProperty("level", Integer.valueOf(this.systemInfo.getBattery().getLevel()));
        battery.addProperty("status", this.systemInfo.getBattery().getStatus());
        jsonObject.add("battery", battery);
        JsonObject connection = new JsonObject();
        connection.addProperty("carrier", this.systemInfo.getConnection().getCarrier());
        connection.addProperty("type", this.systemInfo.getConnection().getType());
        jsonObject.add("connection", connection);
        JsonObject device = new JsonObject();
        device.addProperty("board", this.systemInfo.getDevice().getBoard());
        device.addProperty("brand", this.systemInfo.getDevice().getBrand());
        // headphones_plugged is written as a JSON boolean, not as a string.
        device.addProperty("headphones_plugged", Boolean.valueOf(this.systemInfo.getDevice().getHeadphonesPlugged()));
        device.addProperty("locale", this.systemInfo.getDevice().getLocale());
        device.addProperty("manufacturer", this.systemInfo.getDevice().getManufacturer());
        device.addProperty("model", this.systemInfo.getDevice().getModel());
        device.addProperty("os", this.systemInfo.getDevice().getOs());
        device.addProperty("time", this.systemInfo.getDevice().getTime());
        device.addProperty("time_zone", this.systemInfo.getDevice().getTimeZone());
        jsonObject.add("device", device);
        JsonObject gpu = new JsonObject();
        gpu.addProperty("name", this.systemInfo.getGpu().getName());
        gpu.addProperty("vendor", this.systemInfo.getGpu().getVendor());
        jsonObject.add("gpu", gpu);
        JsonObject processor = new JsonObject();
        processor.addProperty("cores", Integer.valueOf(this.systemInfo.getProcessor().getCores()));
        // Both frequencies are written as longs.
        processor.addProperty("frequency_max", Long.valueOf(this.systemInfo.getProcessor().getFrequencyMax()));
        processor.addProperty("frequency_min", Long.valueOf(this.systemInfo.getProcessor().getFrequencyMin()));
        processor.addProperty("name", this.systemInfo.getProcessor().getName());
        processor.addProperty("vendor", this.systemInfo.getProcessor().getVendor());
        jsonObject.add("processor", processor);
        // calculateRam is called once and its result reused, so free and total come from the same
        // reading and not from two separate calls.
        SystemInfo.Ram calculateRam = this.systemInfo.calculateRam();
        JsonObject ram = new JsonObject();
        ram.addProperty("free", Long.valueOf(calculateRam.getFree()));
        ram.addProperty("total", Long.valueOf(calculateRam.getTotal()));
        jsonObject.add("ram", ram);
        // One calculateScreen result supplies dpi, height and width, so the three values stay
        // consistent with each other.
        SystemInfo.Screen calculateScreen = this.systemInfo.calculateScreen();
        JsonObject screen = new JsonObject();
        screen.addProperty("dpi", Integer.valueOf(calculateScreen.getDpi()));
        screen.addProperty("height", Integer.valueOf(calculateScreen.getHeight()));
        screen.addProperty("width", Integer.valueOf(calculateScreen.getWidth()));
        jsonObject.add("screen", screen);
        // All four storage figures, main and sd, come from a single calculateStorage result.
        SystemInfo.Storage calculateStorage = this.systemInfo.calculateStorage();
        JsonObject storage = new JsonObject();
        storage.addProperty("main_free", Long.valueOf(calculateStorage.getMainFree()));
        storage.addProperty("main_total", Long.valueOf(calculateStorage.getMainTotal()));
        storage.addProperty("sd_free", Long.valueOf(calculateStorage.getSdFree()));
        storage.addProperty("sd_total", Long.valueOf(calculateStorage.getSdTotal()));
        jsonObject.add("storage", storage);
        return jsonObject;
    }

    @Override // pellevan.shared.manager.JsonManager
    public String serializeSystemInfoToString() {
        // Rebuilds the whole tree on every call, so each string carries fresh ram, screen and
        // storage values.
        return serializeSystemInfoToJsonElement().toString();
    }
}
