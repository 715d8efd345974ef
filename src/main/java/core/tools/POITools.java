/*
 * Writes lists of maps to .xls workbooks and reads spreadsheet rows back into objects.
 * writeExcel(POIBean, POICallBack) creates an HSSF workbook, runs the callback on it and then
 * sends the workbook to the HTTP response or to a file. writeExcel(POIBean) supplies the callback
 * that lays out the header and data rows. parseExcel opens a workbook through POIUtil and treats
 * row 0 of each sheet as the header. getTbyCell maps each data row onto a new instance of the
 * template object's class, using String setters named after the header cells.
 */
package core.tools;

import core.bean.FileBean;
import core.bean.ResultBean;
import core.util.poi.POIBean;
import core.util.poi.POICallBack;
import core.util.poi.POIUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.springframework.web.multipart.MultipartFile;

public class POITools
{//根据实际需求 可自定义回调函数
	public static ResultBean writeExcel(POIBean poiBean) throws IOException
	{
		ResultBean resultBean = writeExcel(poiBean,new POICallBack<ResultBean>()
		{

			@SuppressWarnings("unchecked")
			@Override
			public ResultBean handleResult(Workbook wb, POIBean callBackPOIBean)
			{
				// 65535 data rows plus the header row fill the 65536 rows an .xls sheet holds.
				// Example: 70000 maps give iPageCount 2 and ileftValue 4465, so sheet 1 takes maps
				// 0 to 65534 and sheet 2 takes maps 65535 to 69999.
				final int iMaxLines = 65535;
				final int iCurrentLines = callBackPOIBean.getList().size();
				// When the count is an exact multiple, for example 65535 maps, iPageCount is 2 and
				// ileftValue is 0, so the last sheet holds only a header.
				int iPageCount = iCurrentLines/iMaxLines+1;
				int ileftValue = iCurrentLines % iMaxLines;

				for(int pageIndex=0;pageIndex<iPageCount;pageIndex++)
				{
					Sheet sheet = wb.createSheet(callBackPOIBean.getSheetTitle() + (pageIndex+1));
					sheet.setDefaultColumnWidth(20);// 设计表格宽度
					// Header names come from the first map's keys; an empty list makes get(0)
					// throw IndexOutOfBoundsException.
					Map<String, Object> head = (Map<String, Object>) callBackPOIBean.getList().get(0);
					
					int rownum = 0;
					int i = 0;
					Row row = sheet.createRow(rownum++);
					CellStyle cellStyleTitle = POIUtil.getTitleStyle(wb);
					for (Map.Entry<String, Object> entry : head.entrySet())
					{
						String string = entry.getKey().toString();
						Cell cell = row.createCell(i);
						cell.setCellType(Cell.CELL_TYPE_STRING);
						cell.setCellValue(string);
						cell.setCellStyle(cellStyleTitle);
						i++;
					}
					
					CellStyle cellStyleBody = POIUtil.getBodyStyle(wb);
					int forNum = iMaxLines;
					if(pageIndex == iPageCount-1)//最后一次循环
					{
						forNum = ileftValue;
					}
					for (int k = 0; k < forNum; k++)
					{
						Map<String, Object> getmap = (Map<String, Object>) callBackPOIBean.getList().get(k+iMaxLines*pageIndex);
						row = sheet.createRow(rownum++);
						int j = 0;
						// Values are placed by iteration position, so they line up under the
						// header only when each map yields its entries in the same order as the
						// first map.
						for (Map.Entry<String, Object> entry : getmap.entrySet())
						{
							String string = "";
							// Null values are written as empty strings, not as the text null.
							if (entry.getValue() != null)
							{
								string = entry.getValue().toString();
							}
							Cell cell = row.createCell(j);
							cell.setCellStyle(cellStyleBody);
							cell.setCellValue(string);
							j++;
						}
					}
				}
				//完成写入操作后 返回结果
				return ResultBean.resultSuccess();
			}
		});
		// The callback's ResultBean is not passed on; this method returns its own success result.
		return ResultBean.resultSuccess();
	}
	/**
	 * 生成xls
	 * @param poiBean
	 * @throws IOException
	 * SaveType 1文件流 2文件输出 通过poiBean的saveType属性来做不同的处理
	 * 
	 * @return
	 */
	public static <T> T writeExcel(POIBean poiBean,POICallBack<T> poiCallBack) throws IOException
	{
		Workbook wb = new HSSFWorkbook();// 产生工作薄对象
		
		T t = null;
		// With a null callback nothing is added to the workbook before it is written.
		if (poiCallBack != null)
		{
			t = poiCallBack.handleResult(wb, poiBean);
		}
	
		if (poiBean.getSaveType() == 1)// 输出流
		{
			poiBean.getRespone().setContentType("application/vnd.ms-excel");
			poiBean.getRespone().addHeader("Content-Disposition",
					"attachment;filename="
							+ new String(poiBean.getTitle().getBytes("GBK"), "ISO-8859-1") + ".xls");
			poiBean.getRespone().setCharacterEncoding(POIUtil.getSystemFileCharset());
			// The response stream is flushed and closed after the write, so nothing more can be
			// sent on this response.
			wb.write(poiBean.getRespone().getOutputStream());
			poiBean.getRespone().getOutputStream().flush();
			poiBean.getRespone().getOutputStream().close();
		}
		else// 写入文件输出
		{
			OutputStream outputStream = new FileOutputStream(new File(poiBean.getFile()));
			try
			{
				wb.write(outputStream);
			}
			finally
			{
				outputStream.close();
			}
		}
		return t;
	}

	/**
	 * 解析excel数据
	 * @param uploadExcel MultipartFile
	 * @param object T
	 * @return List<?>
	 * @throws Exception
	 */
	public static List<?> parseExcel(MultipartFile uploadExcel,Object object) throws IOException, Exception
	{
		// The format flag comes from POIUtil.checkIs2003 applied to the upload's original
		// filename.
		return parseExcel(uploadExcel.getInputStream(), POIUtil.checkIs2003(uploadExcel.getOriginalFilename()), object);
	}
	/**
	 * 解析excel数据
	 * @param inputStream 输入流
	 * @param is2003 是否为03格式
	 * @param object 数据对象 将与excel数据相对应的 pojo
	 * @return List<?>
	 */
	@SuppressWarnings("unchecked")
	public static List<?> parseExcel(InputStream inputStream,boolean is2003,Object object)
	{
		Workbook workbook = null;
		try
		{
			workbook = POIUtil.readExcel(inputStream, is2003);//文件流解析成工作簿
		}
		catch (IOException e)
		{
			e.printStackTrace();
			// Read failures are rethrown unchecked, so this overload declares no checked
			// exception.
			throw new UncheckedIOException(e);
		}
		int sheetCount = workbook.getNumberOfSheets();//获取工作薄的sheet个数
		List<Object> list = new ArrayList<Object>();
		//遍历sheet 获取所有sheet上的数据
		for(int i=0;i<sheetCount;i++)
		{
			Sheet sheet = workbook.getSheetAt(i);
			int rowCount = sheet.getLastRowNum()+1;//获取sheet的总行数 
			// Row 0 of each sheet is the header, so data rows start at index 1. Rows from all
			// sheets go into one list; empty rows between them are skipped.
			for(int j=1;j<rowCount;j++)
			{
				Row rs = sheet.getRow(j);
				if(rs == null)
				{
					continue;
				}
				// Each call is given row 0 again as the header and returns a new object, never the
				// template passed in.
				Object obj = getTbyCell(object, sheet.getRow(0), rs);
				list.add(obj);
			}
		}
		return list;
	}
	@SuppressWarnings("unchecked")
	private static Object getTbyCell(Object object,Row headRow,Row rs)
	{
		// getLastCellNum is one past the last cell index, so it counts columns; a row with no
		// cells gives -1 and the loop below does not run.
		int columnCount = rs.getLastCellNum();//总列数
		Class<? extends Object> clazz = object.getClass();
		Object obj = null;
		try
		{
		       // newInstance needs an accessible no-argument constructor on the template's class.
		       obj = clazz.newInstance();//实例化pojo
		       for(int k=0;k<columnCount;k++)
		       {
		    	   // Missing body cells are read as blank, while columns without a header cell are
		    	   // skipped.
		    	   Cell cell = rs.getCell(k, Row.CREATE_NULL_AS_BLANK);//空单元格按空白读取
		    	   Cell headCell = headRow.getCell(k);
		    	   if(headCell != null)
		    	   {
		    		   String headCellValue = POIUtil.getCellStringValue(headCell);//获取表头的值
		    		   String cellValue = POIUtil.getCellStringValue(cell);//获取表体的值
		    		   // Only the first letter is capitalised: header id gives setId and header
		    		   // fileName gives setFileName. An empty header text makes substring throw
		    		   // StringIndexOutOfBoundsException, which none of the catches below handle.
		    		   String methodName = headCellValue.substring(0,1).toUpperCase()+headCellValue.substring(1,headCellValue.length());

		    		 // Every mapped column needs a public setter taking a single String; the cell
		    		 // text is passed without conversion.
		    		 Method setMethod = object.getClass().getMethod("set" + methodName,
		    				 String.class);
		    		 setMethod.invoke(obj, cellValue);	 
		    	   }
		       }
		       return obj;
		}
		catch (InstantiationException e)
		{
			e.printStackTrace();
		}
		catch (IllegalAccessException e)
		{
			e.printStackTrace();
		}
		catch (IllegalArgumentException e)
		{
			e.printStackTrace();
		}
		catch (InvocationTargetException e)
		{
			e.printStackTrace();
		}
		catch (SecurityException e)
		{
			e.printStackTrace();
		}
		catch (NoSuchMethodException e)
		{
			e.printStackTrace();
		}
		// This is reached only after a caught failure: the row is not added half filled.
		throw new IllegalArgumentException("Row " + rs.getRowNum() + " does not map to " + clazz.getName());
	}
	
	public static void main(String[] args) throws IllegalArgumentException,
			InstantiationException, IllegalAccessException,
			InvocationTargetException, IOException
	{
		String url = "D://test.xlsx";//自己电脑上的路径和文件名
		InputStream inputStream = new FileInputStream(new File(url));
		// false reads the file as the 2007 format; list.get(5) below needs at least six data rows.
		List<?> list = parseExcel(inputStream,false, new FileBean());//注意 此处的 true 或false 要按照导入的excel 03或07的 版本来定
		System.out.println("===excel数据量:" + list.size());
		System.out.println("===测试值1:" + ((FileBean) list.get(0)).getId());
		System.out.println("===测试值2:" + ((FileBean) list.get(0)).getText());
		System.out.println("===测试值3:" + ((FileBean) list.get(0)).getSize());
		System.out.println("===测试值4:" + ((FileBean) list.get(0)).getType());
		System.out.println("===测试值1:" + ((FileBean) list.get(1)).getId());
		System.out.println("===测试值2:" + ((FileBean) list.get(1)).getText());
		System.out.println("===测试值3:" + ((FileBean) list.get(1)).getSize());
		System.out.println("===测试值4:" + ((FileBean) list.get(1)).getType());
		System.out.println("===测试值1:" + ((FileBean) list.get(5)).getId());
		System.out.println("===测试值2:" + ((FileBean) list.get(5)).getText());
		System.out.println("===测试值3:" + ((FileBean) list.get(5)).getSize());
		System.out.println("===测试值4:" + ((FileBean) list.get(5)).getType());

		String input = "";
		// Blocks until a line is read from standard input, before the export step runs.
		BufferedReader br = new BufferedReader(new InputStreamReader(System.in), 1);
		try
		{
			input = br.readLine();
			System.out.println("===============================================" + input
					+ "===============================================");
		}catch(IOException ex)
		{
			System.out.println(ex);
		}
		
		// Rebuilds each bean as a map keyed by the four field names so writeExcel(POIBean) can lay
		// it out.
		List<Map<String,Object>> listMap = new ArrayList<Map<String,Object>>();
		
		for(int i=0;i<list.size();i++)
		{
			FileBean fileBean = (FileBean)list.get(i);
			Map<String,Object> map = new HashMap<String, Object>();
			map.put("id", fileBean.getId());
			map.put("text", fileBean.getText());
			map.put("size", fileBean.getSize());
			map.put("type", fileBean.getType());
			listMap.add(map);
		}
		
		POIBean poiBean = new POIBean();
		poiBean.setList(listMap);
		// Save type 2 writes to the file path set next instead of to an HTTP response.
		poiBean.setSaveType(2);
		poiBean.setFile("D://test_out.xls");//导出文件, 与导入文件同一目录
		writeExcel(poiBean);
	}
}
