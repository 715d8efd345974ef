/*
 * Scales images to fit a 300-pixel box and crops image files. Both divImage overloads read an
 * image, store its scaled size in the static fields and pass it with quality 0.8 to
 * ImageCompress.intocheck, returning its string. The checkImage methods turn a selection into an
 * integer rectangle for cutImage, which rewrites the file in place as JPEG.
 */
package core.util.image;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JPanel;

import org.springframework.web.multipart.MultipartFile;

public class DivImageByMouse extends JPanel
{
	
	/**
	 * Static, so all instances and calls share the size last written by divImage or a setter.
	 */
	private static int width;
	private static int height;
	
	public DivImageByMouse(){}
	
	public static String divImage(String filein,String fileout){
		ImageCompress imageCompress=new ImageCompress();
		
		try
		{
			BufferedImage image=ImageIO.read(new File(filein));
			if(image==null){
				throw new IOException("Not a readable image: "+filein);
			}
			
			width=image.getWidth();
			height=image.getHeight();
			
			// The longer side is capped at 300 and the other scaled by integer division, e.g.
			// 800x600 becomes 300x225; smaller images keep their size.
			if(width>=height){
				if(width>300){
					height=height*300/width;
					width=300;
				}
			}else{
				if(height>300){
					width=width*300/height;
					height=300;
				}
			}
			return imageCompress.intocheck(filein, fileout, width, height, 0.8F);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		// Reached only after an IOException, including an unreadable image.
		return null;
	}
	
	public static String divImage(MultipartFile mfile,String fileout){
		ImageCompress imageCompress=new ImageCompress();
		try
		{
			ByteArrayInputStream in = new ByteArrayInputStream(mfile.getBytes());
			BufferedImage image=ImageIO.read(in);
			if(image==null){
				throw new IOException("Not a readable image: "+mfile.getOriginalFilename());
			}
			
			width=image.getWidth();
			height=image.getHeight();
			
			if(width>=height){
				if(width>300){
					height=height*300/width;
					width=300;
				}
			}else{
				if(height>300){
					width=width*300/height;
					height=300;
				}
			}
			return imageCompress.intocheck(image, fileout, width, height, 0.8F);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		return null;
	}
	
	public static void cutImage(String file,int x,int y,int w,int h){
		try
		{
			BufferedImage image=ImageIO.read(new File(file));
	        BufferedImage tmpImage=image.getSubimage(x, y, w, h);
	        ImageIO.write(tmpImage, "jpg", new File(file));
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}
	
public BufferedImage getBufferedImageByFile(String file){
    	
    	try
		{
			return ImageIO.read(new File(file));
		}
		catch (IOException e)
		{
			return null;
		}
    }
	
	/**
	 * Example with zoom 2: x=60, y=0, w=300, h=200 become 30, 0, 150, 100 with a cap of 60; x
	 * keeps 30 with width 59, y is raised to 1 with height 61, so the crop is (30,1,59,61).
	 */
	public void checkImage(String file,double x,double y,double w,double h,double zoom){
		
		int newx=(int)(x/zoom);
	    int newy=(int)(y/zoom);
	    int neww=(int)(w/zoom);
	    int newh=(int)(h/zoom);
	    
	    int newsize=(int)(120/zoom);
	    
	    if(newx<=0){
	    	newx=1;
	    	if(neww>newx+newsize){
	    		neww=newx+newsize;
	    	}else{
	    		neww=neww-1;
	    	}
	    	
	    }else{
	    	if(neww-newx>newsize){
	    		neww=newsize-1;
	    	}else{
	    		neww=neww-newx-1;
	    	}
	    }
	    if(newy<=0){
	    	newy=1;
	    	if(newh>newy+newsize){
	    		newh=newy+newsize;
	    	}else{
	    		newh=newh-1;
	    	}
	    }else{
	    	if(newh-newy>newsize){
	    		newh=newsize-1;
	    	}else{
	    		newh=newh-newy-1;
	    	}
	    }
	    
	    // getSubimage rejects a non-positive span, so such a selection is only reported on the
	    // console.
	    if(neww<=0||newh<=0){
	    	System.out.println("图像不存在");
	    }else{
	    	cutImage(file,newx,newy,neww,newh);
	    }
	}

	public void checkImage(String file,double x,double y,double w,double h){

		    
	    
	    cutImage(file,(int)x,(int)y,(int)w,(int)h);
	}
	

	public int getWidth() {
		
		return width;
	}
	
	public void setWidth(int width) {
		
		this.width=width;
	}
	
	public int getHieght() {
		
		return height;
	}
	
	public void setHieght(int height) {
		
		this.height=height;
	}
}
