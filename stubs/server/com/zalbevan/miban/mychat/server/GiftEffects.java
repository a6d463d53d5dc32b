// Stand-in for the app's own server (not available): big-gift effects (user/giftById) and their effect files.
package com.zalbevan.miban.mychat.server;

import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.CRC32;

public class GiftEffects {

    /**
     * Placeholder art for an effect: an H.264 MP4, 16x32, two frames at 10 fps (0.2 s), the colour (pink) over the
     * alpha (white = opaque) as the alpha player reads it. Made once with
     * {@code ffmpeg -f lavfi -i color=c=0xE0408A:s=16x16:r=10:d=0.2 -f lavfi -i color=c=white:s=16x16:r=10:d=0.2
     * -filter_complex "[0][1]vstack" -c:v libx264 -preset ultrafast -pix_fmt yuv420p -bsf:v filter_units=remove_types=6
     * -movflags +faststart -map_metadata -1 -fflags +bitexact effect.mp4}.
     */
    static final byte[] PLACEHOLDER = Base64.getDecoder().decode(""
            + "AAAAIGZ0eXBpc29tAAACAGlzb21pc28yYXZjMW1wNDEAAAMFbW9vdgAAAGxtdmhkAAAAAAAAAAAAAAAAAAAD6AAAAMgAAQAAAQAA"
            + "AAAAAAAAAAAAAAEAAAAAAAAAAAAAAAAAAAABAAAAAAAAAAAAAAAAAABAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAgAA"
            + "AlR0cmFrAAAAXHRraGQAAAADAAAAAAAAAAAAAAABAAAAAAAAAMgAAAAAAAAAAAAAAAAAAAAAAAEAAAAAAAAAAAAAAAAAAAABAAAA"
            + "AAAAAAAAAAAAAABAAAAAABAAAAAgAAAAAAAkZWR0cwAAABxlbHN0AAAAAAAAAAEAAADIAAAAAAABAAAAAAHMbWRpYQAAACBtZGhk"
            + "AAAAAAAAAAAAAAAAAAAoAAAACABVxAAAAAAALWhkbHIAAAAAAAAAAHZpZGUAAAAAAAAAAAAAAABWaWRlb0hhbmRsZXIAAAABd21p"
            + "bmYAAAAUdm1oZAAAAAEAAAAAAAAAAAAAACRkaW5mAAAAHGRyZWYAAAAAAAAAAQAAAAx1cmwgAAAAAQAAATdzdGJsAAAAt3N0c2QA"
            + "AAAAAAAAAQAAAKdhdmMxAAAAAAAAAAEAAAAAAAAAAAAAAAAAAAAAABAAIABIAAAASAAAAAAAAAABDExhdmMgbGlieDI2NAAAAAAA"
            + "AAAAAAAAAAAAAAAAAAAAGP//AAAALWF2Y0MBQsAK/+EAFmdCwAraVsBEAAADAAQAAAMAUDxImoABAARozg/IAAAAEHBhc3AAAAAB"
            + "AAAAAQAAABRidHJ0AAAAAAAABuAAAAbgAAAAGHN0dHMAAAAAAAAAAQAAAAIAAAQAAAAAFHN0c3MAAAAAAAAAAQAAAAEAAAAcc3Rz"
            + "YwAAAAAAAAABAAAAAQAAAAIAAAABAAAAHHN0c3oAAAAAAAAAAAAAAAIAAAAjAAAACQAAABRzdGNvAAAAAAAAAAEAAAM1AAAAPXVk"
            + "dGEAAAA1bWV0YQAAAAAAAAAhaGRscgAAAAAAAAAAbWRpcmFwcGwAAAAAAAAAAAAAAAAIaWxzdAAAAAhmcmVlAAAANG1kYXQAAAAf"
            + "ZYiEOhGKAAIBccAApHAAEH6bFAAEhiOAAVjgACD/gAAAAAVBmiAynA==");

    static void register(StandInServer server) {
        final State state = server.state();

        // The gift's effect: id = the gift id, url of its file, the file's CRC32 (8 hex digits); url "" = no effect.
        server.route("user/giftById", q -> {
            int giftId = Integer.parseInt(StandInServer.need(q, "gift_id", "礼物不存在"));
            Map<String, Object> data = new LinkedHashMap<>();
            String key = state.giftEffects.get(giftId);
            data.put("id", giftId);
            data.put("url", key == null ? "" : server.baseUrl() + "upload/" + key);
            data.put("crc", key == null ? "" : crc(state.uploads.get(key)));
            data.put("version", 1);
            return data;
        });
    }

    /** Gives the gift an effect: the placeholder file, written as the upload "effects/<gift id>.mp4". */
    public static void add(State state, int giftId) {
        String key = "effects/" + giftId + ".mp4";
        state.uploads.put(key, PLACEHOLDER);
        state.giftEffects.put(giftId, key);
    }

    static String crc(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        CRC32 crc = new CRC32();
        crc.update(bytes);
        return String.format("%08x", crc.getValue());
    }
}
