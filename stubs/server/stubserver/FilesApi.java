/*
 * Serves uploaded bytes from the hongbao uploads, otherwise fabricates bytes by extension: a .jpg
 * name still gets PNG bytes, the .apk is a zip holding one text entry, and the .mp4 is only an
 * 8-byte ftyp header.
 */
package stubserver;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** GET /files/NAME: an uploaded file as it was sent, else a placeholder made on the fly (images, apk, video, web pages). */
class FilesApi {

    static void register(StubServer s) {
        s.route("GET", "files", "{name}", req -> {
            for (HongbaoApi.Upload up : req.store.hongbao.uploads) {
                if (up.url.equals("/files/" + req.param("name"))) return new StubServer.Raw(up.contentType, up.bytes);
            }
            return make(req.param("name"));
        });
    }

    static StubServer.Raw make(String name) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (name.endsWith(".png") || name.endsWith(".jpg")) {
            System.setProperty("java.awt.headless", "true");
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(new Color(Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.5f, 0.9f)));
            g.fillRect(0, 0, 64, 64);
            g.dispose();
            ImageIO.write(img, "png", out);
            return new StubServer.Raw("image/png", out.toByteArray());
        }
        if (name.endsWith(".apk")) {
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                zip.putNextEntry(new ZipEntry("placeholder.txt"));
                zip.write(name.getBytes(StandardCharsets.UTF_8));
            }
            return new StubServer.Raw("application/vnd.android.package-archive", out.toByteArray());
        }
        if (name.endsWith(".mp4")) {
            return new StubServer.Raw("video/mp4", new byte[]{0, 0, 0, 8, 'f', 't', 'y', 'p'});
        }
        if (name.endsWith(".html")) {
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name + "</title></head>"
                    + "<body><h1>活动页面</h1><p>" + name + "</p></body></html>";
            return new StubServer.Raw("text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }
        throw new StubServer.ApiError(404, "no file: " + name);
    }
}
