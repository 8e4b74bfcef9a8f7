package pellevan.shared.manager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import kotlin.Unit;

import pellevan.shared.platform.SystemInfo;

/**
 * Flattens SystemInfo into one JSON object with battery, connection, device, gpu, processor, ram,
 * screen and storage sections.
 */
public final class SystemInfoJsonSerializer implements JsonManager {
    final SystemInfo systemInfo;

    SystemInfoJsonSerializer(SystemInfo systemInfo) {
        this.systemInfo = systemInfo;
    }

    @Override // pellevan.shared.manager.JsonManager
    public JsonElement serializeSystemInfoToJsonElement() {
        // A null string from any getter is stored as JSON null, so every key is always present in
        // the output.
        JsonObject jsonObject = new JsonObject();
        JsonObject jsonObject2 = new JsonObject();
        // Numeric values are boxed before adding, so Gson writes them as JSON numbers, not
        // strings.
        jsonObject2.addProperty("level", Integer.valueOf(this.systemInfo.getBattery().getLevel()));
        Unit unit = Unit.INSTANCE;
        jsonObject2.addProperty("status", this.systemInfo.getBattery().getStatus());
        Unit unit2 = Unit.INSTANCE;
        jsonObject.add("battery", jsonObject2);
        JsonObject jsonObject3 = new JsonObject();
        jsonObject3.addProperty("carrier", this.systemInfo.getConnection().getCarrier());
        Unit unit3 = Unit.INSTANCE;
        jsonObject3.addProperty("type", this.systemInfo.getConnection().getType());
        Unit unit4 = Unit.INSTANCE;
        jsonObject.add("connection", jsonObject3);
        JsonObject jsonObject4 = new JsonObject();
        jsonObject4.addProperty("board", this.systemInfo.getDevice().getBoard());
        Unit unit5 = Unit.INSTANCE;
        jsonObject4.addProperty("brand", this.systemInfo.getDevice().getBrand());
        Unit unit6 = Unit.INSTANCE;
        jsonObject4.addProperty("headphones_plugged", Boolean.valueOf(this.systemInfo.getDevice().getHeadphonesPlugged()));
        Unit unit7 = Unit.INSTANCE;
        jsonObject4.addProperty("locale", this.systemInfo.getDevice().getLocale());
        Unit unit8 = Unit.INSTANCE;
        jsonObject4.addProperty("manufacturer", this.systemInfo.getDevice().getManufacturer());
        Unit unit9 = Unit.INSTANCE;
        jsonObject4.addProperty("model", this.systemInfo.getDevice().getModel());
        Unit unit10 = Unit.INSTANCE;
        jsonObject4.addProperty("os", this.systemInfo.getDevice().getOs());
        Unit unit11 = Unit.INSTANCE;
        jsonObject4.addProperty("time", this.systemInfo.getDevice().getTime());
        Unit unit12 = Unit.INSTANCE;
        jsonObject4.addProperty("time_zone", this.systemInfo.getDevice().getTimeZone());
        Unit unit13 = Unit.INSTANCE;
        jsonObject.add("device", jsonObject4);
        JsonObject jsonObject5 = new JsonObject();
        jsonObject5.addProperty("name", this.systemInfo.getGpu().getName());
        Unit unit14 = Unit.INSTANCE;
        jsonObject5.addProperty("vendor", this.systemInfo.getGpu().getVendor());
        Unit unit15 = Unit.INSTANCE;
        jsonObject.add("gpu", jsonObject5);
        JsonObject jsonObject6 = new JsonObject();
        jsonObject6.addProperty("cores", Integer.valueOf(this.systemInfo.getProcessor().getCores()));
        Unit unit16 = Unit.INSTANCE;
        jsonObject6.addProperty("frequency_max", Long.valueOf(this.systemInfo.getProcessor().getFrequencyMax()));
        Unit unit17 = Unit.INSTANCE;
        jsonObject6.addProperty("frequency_min", Long.valueOf(this.systemInfo.getProcessor().getFrequencyMin()));
        Unit unit18 = Unit.INSTANCE;
        jsonObject6.addProperty("name", this.systemInfo.getProcessor().getName());
        Unit unit19 = Unit.INSTANCE;
        jsonObject6.addProperty("vendor", this.systemInfo.getProcessor().getVendor());
        Unit unit20 = Unit.INSTANCE;
        jsonObject.add("processor", jsonObject6);
        // Ram is taken once, so free and total come from the same measurement and stay consistent.
        SystemInfo.Ram calculateRam = this.systemInfo.calculateRam();
        JsonObject jsonObject7 = new JsonObject();
        jsonObject7.addProperty("free", Long.valueOf(calculateRam.getFree()));
        Unit unit21 = Unit.INSTANCE;
        jsonObject7.addProperty("total", Long.valueOf(calculateRam.getTotal()));
        Unit unit22 = Unit.INSTANCE;
        jsonObject.add("ram", jsonObject7);
        // Screen is computed once per call, and dpi, height and width are all read from that
        // single result.
        SystemInfo.Screen calculateScreen = this.systemInfo.calculateScreen();
        JsonObject jsonObject8 = new JsonObject();
        jsonObject8.addProperty("dpi", Integer.valueOf(calculateScreen.getDpi()));
        Unit unit23 = Unit.INSTANCE;
        jsonObject8.addProperty("height", Integer.valueOf(calculateScreen.getHeight()));
        Unit unit24 = Unit.INSTANCE;
        jsonObject8.addProperty("width", Integer.valueOf(calculateScreen.getWidth()));
        Unit unit25 = Unit.INSTANCE;
        jsonObject.add("screen", jsonObject8);
        // Storage is sampled once, so each free value matches the total from the same reading.
        SystemInfo.Storage calculateStorage = this.systemInfo.calculateStorage();
        JsonObject jsonObject9 = new JsonObject();
        jsonObject9.addProperty("main_free", Long.valueOf(calculateStorage.getMainFree()));
        Unit unit26 = Unit.INSTANCE;
        jsonObject9.addProperty("main_total", Long.valueOf(calculateStorage.getMainTotal()));
        Unit unit27 = Unit.INSTANCE;
        jsonObject9.addProperty("sd_free", Long.valueOf(calculateStorage.getSdFree()));
        Unit unit28 = Unit.INSTANCE;
        jsonObject9.addProperty("sd_total", Long.valueOf(calculateStorage.getSdTotal()));
        Unit unit29 = Unit.INSTANCE;
        jsonObject.add("storage", jsonObject9);
        return jsonObject;
    }

    @Override // pellevan.shared.manager.JsonManager
    public String serializeSystemInfoToString() {
        // Produces compact JSON without whitespace, built from a fresh snapshot on each call.
        return serializeSystemInfoToJsonElement().toString();
    }
}
