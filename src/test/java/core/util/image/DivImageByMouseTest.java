package core.util.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.springframework.mock.web.MockMultipartFile;

public class DivImageByMouseTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private String image(int w, int h) throws Exception
	{
		File file = tmp.newFile();
		ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "png", file);
		return file.getPath();
	}

	private static String size(String file) throws Exception
	{
		BufferedImage image = ImageIO.read(new File(file));
		return image.getWidth() + "x" + image.getHeight();
	}

	@Test
	public void divImageFitsTheLongerSideInto300() throws Exception
	{
		String out = tmp.getRoot() + "/a.jpg";
		assertEquals(out, DivImageByMouse.divImage(image(1200, 800), out));
		assertEquals("300x200", size(out));
		assertEquals(200, new DivImageByMouse().getHieght());

		DivImageByMouse.divImage(image(100, 50), out);
		assertEquals("100x50", size(out));

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(200, 400, BufferedImage.TYPE_INT_RGB), "png", bytes);
		assertEquals(out, DivImageByMouse.divImage(new MockMultipartFile("f", bytes.toByteArray()), out));
		assertEquals("150x300", size(out));

		// not an image: a failure, not a crash
		assertNull(DivImageByMouse.divImage(tmp.newFile().getPath(), out));
		assertNull(DivImageByMouse.divImage(new MockMultipartFile("f", "a.txt", null, "text".getBytes()), out));
	}

	@Test
	public void cutAndCheckImageCropInPlace() throws Exception
	{
		String file = image(400, 300);
		DivImageByMouse.cutImage(file, 10, 10, 100, 50);
		assertEquals("100x50", size(file));

		file = image(400, 300);
		new DivImageByMouse().checkImage(file, 5, 5, 60, 40);
		assertEquals("60x40", size(file));

		// zoom 0.5: x 20 -> 40, w 100 -> 200, so width 200-40-1
		file = image(400, 300);
		new DivImageByMouse().checkImage(file, 20, 20, 100, 100, 0.5);
		assertEquals("159x159", size(file));
		// a selection wider than 120/zoom is cut down to it
		file = image(400, 300);
		new DivImageByMouse().checkImage(file, 20, 20, 180, 100, 0.5);
		assertEquals("239x159", size(file));
		// an empty selection leaves the file alone
		file = image(400, 300);
		new DivImageByMouse().checkImage(file, 50, 50, 20, 20, 1);
		assertEquals("400x300", size(file));
	}
}
