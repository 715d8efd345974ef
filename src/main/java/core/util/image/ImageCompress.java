/*
 * Resizes an image to an exact width and height, then writes it as a JPEG file at a chosen
 * compression quality and returns the output path. The file-path overload reads the source with
 * ImageIO and then delegates to the image overload.
 */
package core.util.image;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

/**
 * 圖片壓縮:縮放到指定寬高,按質量寫成JPEG
 */
public class ImageCompress
{

	public String intocheck(String filein, String fileout, int width, int height, float quality) throws IOException
	{
		return intocheck(ImageIO.read(new File(filein)), fileout, width, height, quality);
	}

	/**
	 * @return 寫出的文件名
	 */
	public String intocheck(BufferedImage image, String fileout, int width, int height, float quality) throws IOException
	{
		// The image is stretched to width by height, so its aspect ratio is not kept. TYPE_INT_RGB
		// has no alpha, so transparent source pixels end up over the black starting canvas.
		BufferedImage scaled = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = scaled.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
		g.drawImage(image, 0, 0, width, height, null);
		g.dispose();

		// Takes the first JPEG writer. next() throws NoSuchElementException if none is registered.
		ImageWriter writer = ImageIO.getImageWritersByFormatName("jpeg").next();
		ImageWriteParam param = writer.getDefaultWriteParam();
		param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
		// Quality ranges from 0.0 to 1.0, with higher values giving larger, sharper files. The
		// value applies only because the mode was set to MODE_EXPLICIT first.
		param.setCompressionQuality(quality);
		OutputStream os = new FileOutputStream(fileout);
		ImageOutputStream out = ImageIO.createImageOutputStream(os);
		try
		{
			writer.setOutput(out);
			writer.write(null, new IIOImage(scaled, null, null), param);
		}
		finally
		{
			// The image stream closes before the file stream so its buffered bytes reach the file.
			out.close();
			os.close();
			writer.dispose();
		}
		return fileout;
	}
}
