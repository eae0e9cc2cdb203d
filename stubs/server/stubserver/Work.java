// Server stand-in, file work: OCR through Debian's tesseract, images to PDF (PDFBox), .docx/.xlsx (POI), pixel edits.
package stubserver;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import javax.imageio.ImageIO;
import org.apache.pdfbox.pdmodel.*;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.graphics.image.JPEGFactory;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.xwpf.usermodel.XWPFDocument;

/**
 * Runs the image work behind upload: each method takes raw uploaded bytes and returns text lines
 * or a finished file's bytes, and an unreadable image throws IOException. ocr writes the image to
 * a temp file, runs tesseract for Chinese and English, then drops blank lines and spaces between
 * CJK characters; docx and xlsx put those lines one per paragraph or row. pdf sizes each page to
 * the image scaled to fit within A4 and embeds it as JPEG. portrait flood-fills from the border to
 * make the background transparent, and erase builds a paper-colour estimate, then paints pen
 * pixels with it or divides by it.
 */
final class Work {
    private static final String CJK = "[\\p{IsHan}\\u3000-\\u303f\\uff00-\\uffef]";

    static List<String> ocr(byte[] img) throws IOException, InterruptedException {
        Path file = Files.createTempFile("ocr", ".img");
        try {
            Files.write(file, img);
            Process process = new ProcessBuilder("tesseract", file.toString(), "stdout", "-l", "chi_sim+eng")
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (process.waitFor() != 0) throw new IOException("无法识别图片");
            List<String> lines = new ArrayList<>();
            for (String line : out.split("\\R")) {
                line = line.replaceAll("(?<=" + CJK + ") +(?=" + CJK + ")", "").trim();
                if (!line.isEmpty()) lines.add(line);
            }
            return lines;
        } finally {
            Files.deleteIfExists(file);
        }
    }

    static byte[] pdf(List<byte[]> imgs) throws IOException {
        try (PDDocument doc = new PDDocument(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            for (byte[] bytes : imgs) {
                BufferedImage img = read(bytes);
                float scale = Math.min(PDRectangle.A4.getWidth() / img.getWidth(), PDRectangle.A4.getHeight() / img.getHeight());
                PDPage page = new PDPage(new PDRectangle(img.getWidth() * scale, img.getHeight() * scale));
                doc.addPage(page);
                try (PDPageContentStream cs = new PDPageContentStream(doc, page)) {
                    cs.drawImage(JPEGFactory.createFromImage(doc, img, 0.9f), 0, 0, img.getWidth() * scale, img.getHeight() * scale);
                }
            }
            doc.save(out);
            return out.toByteArray();
        }
    }

    static byte[] docx(List<byte[]> imgs) throws Exception {
        try (XWPFDocument doc = new XWPFDocument(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            for (byte[] bytes : imgs) for (String line : ocr(bytes)) doc.createParagraph().createRun().setText(line);
            doc.write(out);
            return out.toByteArray();
        }
    }

    static byte[] xlsx(List<byte[]> imgs) throws Exception {
        try (XSSFWorkbook book = new XSSFWorkbook(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            Sheet sheet = book.createSheet("Sheet1");
            sheet.setColumnWidth(0, 80 * 256);
            int row = 0;
            for (byte[] bytes : imgs) for (String line : ocr(bytes)) sheet.createRow(row++).createCell(0).setCellValue(line);
            book.write(out);
            return out.toByteArray();
        }
    }

    // Pixels close to the border's main colour, reached from the edges, become transparent.
    static byte[] portrait(byte[] bytes) throws IOException {
        BufferedImage src = read(bytes);
        int w = src.getWidth(), h = src.getHeight(), n = w * h, head = 0, tail = 0;
        int[] px = src.getRGB(0, 0, w, h, null, 0, w), queue = new int[n], bg = {0, 0, 0, 0};
        Map<Integer, int[]> buckets = new HashMap<>();
        for (int i = 0; i < n; i++) {
            if (!edge(i, w, h)) continue;
            int c = px[i];
            int[] s = buckets.computeIfAbsent((c >> 20 & 15) << 8 | (c >> 12 & 15) << 4 | (c >> 4 & 15), k -> new int[4]);
            s[0] += c >> 16 & 255;
            s[1] += c >> 8 & 255;
            s[2] += c & 255;
            if (++s[3] > bg[3]) bg = s;
        }
        boolean[] seen = new boolean[n];
        for (int i = 0; i < n; i++) if (edge(i, w, h) && near(px[i], bg)) queue[tail++] = i;
        for (int i = 0; i < tail; i++) seen[queue[i]] = true;
        while (head < tail) {
            int i = queue[head++], x = i % w;
            px[i] &= 0x00ffffff;
            for (int j : new int[]{x > 0 ? i - 1 : -1, x < w - 1 ? i + 1 : -1, i - w, i + w}) {
                if (j >= 0 && j < n && !seen[j] && near(px[j], bg)) {
                    seen[j] = true;
                    queue[tail++] = j;
                }
            }
        }
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        out.setRGB(0, 0, w, h, px, 0, w);
        return png(out);
    }

    // type 0: strongly coloured (pen, stamp) pixels and their soft edges painted with the paper's local colour;
    // type 1: each pixel divided by that smooth background estimate.
    static byte[] erase(byte[] bytes, int type) throws IOException {
        BufferedImage src = read(bytes);
        int w = src.getWidth(), h = src.getHeight(), bw = Math.max(w / 8, 1), bh = Math.max(h / 8, 1);
        int cell = Math.max(Math.max(bw, bh) / 48, 2), gw = (bw + cell - 1) / cell, gh = (bh + cell - 1) / cell;
        int[] px = src.getRGB(0, 0, w, h, null, 0, w), max = new int[gw * gh];
        BufferedImage avg = new BufferedImage(bw, bh, BufferedImage.TYPE_INT_RGB);
        avg.getGraphics().drawImage(src.getScaledInstance(bw, bh, Image.SCALE_AREA_AVERAGING), 0, 0, null);
        int[] a = avg.getRGB(0, 0, bw, bh, null, 0, bw), grid = new int[gw * gh];
        for (int i = 0; i < a.length; i++) max[i / bw / cell * gw + i % bw / cell] = brighter(max[i / bw / cell * gw + i % bw / cell], a[i]);
        for (int k = 0; k < grid.length; k++)
            for (int y = Math.max(k / gw - 1, 0); y <= Math.min(k / gw + 1, gh - 1); y++)
                for (int x = Math.max(k % gw - 1, 0); x <= Math.min(k % gw + 1, gw - 1); x++) grid[k] = brighter(grid[k], max[y * gw + x]);
        BufferedImage small = new BufferedImage(gw, gh, BufferedImage.TYPE_INT_RGB), big = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        small.setRGB(0, 0, gw, gh, grid, 0, gw);
        Graphics2D g = big.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.drawImage(small, 0, 0, w, h, null);
        g.dispose();
        max = big.getRGB(0, 0, w, h, null, 0, w);
        boolean[] pen = new boolean[px.length];
        for (int i = 0; i < px.length; i++) {
            int r = px[i] >> 16 & 255, gr = px[i] >> 8 & 255, bl = px[i] & 255;
            int hi = Math.max(r, Math.max(gr, bl)), lo = Math.min(r, Math.min(gr, bl));
            pen[i] = hi - lo > 60 && hi - lo > hi * 0.35;
        }
        for (int i = 0; i < px.length; i++) {
            if (type == 0) {
                if (inked(pen, i, w, h)) px[i] = max[i];
                continue;
            }
            int r = lift(px[i] >> 16 & 255, max[i] >> 16 & 255), gr = lift(px[i] >> 8 & 255, max[i] >> 8 & 255), bl = lift(px[i] & 255, max[i] & 255);
            px[i] = Math.min(r, Math.min(gr, bl)) > 225 ? 0xffffff : r << 16 | gr << 8 | bl;
        }
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        out.setRGB(0, 0, w, h, px, 0, w);
        return png(out);
    }

    /** Whether a pen pixel lies within 3 px (JPEG blurs a stroke's edge that far). */
    private static boolean inked(boolean[] pen, int i, int w, int h) {
        for (int y = Math.max(i / w - 3, 0); y <= Math.min(i / w + 3, h - 1); y++)
            for (int x = Math.max(i % w - 3, 0); x <= Math.min(i % w + 3, w - 1); x++)
                if (pen[y * w + x]) return true;
        return false;
    }

    /** The lighter colour as a whole, so coloured ink does not tint the paper estimate. */
    private static int brighter(int a, int b) {
        return (a >> 16 & 255) + (a >> 8 & 255) + (a & 255) >= (b >> 16 & 255) + (b >> 8 & 255) + (b & 255) ? a : b;
    }

    private static int lift(int v, int bg) {
        return Math.min(255, v * 255 / Math.max(bg, 1));
    }

    private static boolean edge(int i, int w, int h) {
        int x = i % w, y = i / w;
        return x == 0 || y == 0 || x == w - 1 || y == h - 1;
    }

    private static boolean near(int c, int[] s) {
        return Math.abs((c >> 16 & 255) - s[0] / s[3]) + Math.abs((c >> 8 & 255) - s[1] / s[3]) + Math.abs((c & 255) - s[2] / s[3]) < 90;
    }

    private static BufferedImage read(byte[] bytes) throws IOException {
        BufferedImage img = ImageIO.read(new ByteArrayInputStream(bytes));
        if (img == null) throw new IOException("无法读取图片");
        return img;
    }

    private static byte[] png(BufferedImage img) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
