/*
 * Tests POITools and POIUtil round trips. Rows held as maps are exported to an .xls file or an
 * HTTP response and parsed back into FileBean objects by header name. Uploaded or edited .xlsx
 * data is parsed with gaps, formulas and unknown headers. The tests also check file-name rules and
 * main, which reads test.xlsx on D: and writes test_out.xls beside it. TemporaryFolder gives each
 * test a fresh directory that is removed afterwards.
 */
package core.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockMultipartFile;

import core.bean.FileBean;
import core.util.poi.POIBean;
import core.util.poi.POIUtil;

public class POIToolsTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Builds rows as LinkedHashMaps with keys id, text and size. The export turns that key order
	 * into column order, so text lands in column 1.
	 */
	private static POIBean bean(int rows)
	{
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < rows; i++)
		{
			Map<String, Object> map = new LinkedHashMap<String, Object>();
			map.put("id", "" + i);
			map.put("text", "文本" + i);
			// Row 1 gets a null size and every other row i*10, so row 2 holds 20.
			map.put("size", i == 1 ? null : i * 10);
			list.add(map);
		}
		POIBean bean = new POIBean();
		bean.setList(list);
		bean.setSheetTitle("s");
		bean.setTitle("导出");
		return bean;
	}

	private static FileBean row(List<?> list, int i)
	{
		// parseExcel returns List<?>, so each row is cast to FileBean.
		return (FileBean) list.get(i);
	}

	@Test
	public void writesToFileAndParsesItBack() throws Exception
	{
		POIBean bean = bean(3);
		// saveType 2 writes to the file path instead of a response.
		bean.setSaveType(2);
		bean.setFile(tmp.getRoot() + "/out.xls");
		assertTrue(POITools.writeExcel(bean).isSuccess());
		// true marks the stream as the 2003 .xls format, matching what was written; the .xlsx
		// tests pass false.
		List<?> list = POITools.parseExcel(new FileInputStream(bean.getFile()), true, new FileBean());
		assertEquals(3, list.size());
		assertEquals("文本2", row(list, 2).getText());
		// The exported 20 reads back as 20, unlike the numeric xlsx cells further down, which read
		// back as 6.0.
		assertEquals("20", row(list, 2).getSize());
		// A null map value comes back as an empty string. type has no column at all, so it stays
		// null.
		assertEquals("", row(list, 1).getSize());
		assertEquals(null, row(list, 1).getType());
	}

	@Test
	public void writesToResponse() throws Exception
	{
		POIBean bean = bean(2);
		bean.setSaveType(1);
		MockHttpServletResponse response = new MockHttpServletResponse();
		bean.setRespone(response);
		POITools.writeExcel(bean);
		assertTrue(response.getContentType().startsWith("application/vnd.ms-excel"));
		// The download name is turned into GBK bytes and read as ISO-8859-1, so the header carries
		// the raw GBK bytes, with .xls appended.
		assertEquals("attachment;filename=" + new String("导出".getBytes("GBK"), "ISO-8859-1") + ".xls", response.getHeader("Content-Disposition"));
		Workbook wb = POIUtil.readExcel(new ByteArrayInputStream(response.getContentAsByteArray()), true);
		// The sheet is named after the sheet title with 1 appended.
		assertEquals("s1", wb.getSheetName(0));
		// Row 0 is the header taken from the map keys and data start at row 1, so the second data
		// row sits at row 2.
		assertEquals("text", wb.getSheetAt(0).getRow(0).getCell(1).getStringCellValue());
		assertEquals("文本1", wb.getSheetAt(0).getRow(2).getCell(1).getStringCellValue());
	}

	/**
	 * Builds an .xlsx with the header id,text,size,type. size holds the number r*3, and every
	 * other cell is the column name plus the row number, such as text2.
	 */
	private static byte[] xlsx(int rows) throws Exception
	{
		Workbook wb = new XSSFWorkbook();
		Sheet sheet = wb.createSheet();
		String[] head = { "id", "text", "size", "type" };
		// Uses <= because row 0 is the header, leaving rows data rows after it.
		for (int r = 0; r <= rows; r++)
		{
			Row row = sheet.createRow(r);
			for (int c = 0; c < head.length; c++)
			{
				if (r == 0)
				{
					row.createCell(c).setCellValue(head[c]);
				}
				else if (c == 2)
				{
					row.createCell(c).setCellValue(r * 3);
				}
				else
				{
					row.createCell(c).setCellValue(head[c] + r);
				}
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		wb.write(out);
		return out.toByteArray();
	}

	@Test
	public void parsesAnUploadedXlsxAndChecksFileNames() throws Exception
	{
		// The upper-case .XLSX name must still count as an xlsx upload.
		List<?> list = POITools.parseExcel(new MockMultipartFile("f", "up.XLSX", null, xlsx(2)), new FileBean());
		assertEquals(2, list.size());
		assertEquals("id1", row(list, 0).getId());
		// Row 2 stores the number 6 in size, which comes back in double form as 6.0.
		assertEquals("6.0", row(list, 1).getSize());
		assertEquals("type2", row(list, 1).getType());

		assertTrue(POIUtil.checkIsExcel("a.Xls"));
		// A bare extension with no base name is refused.
		assertFalse(POIUtil.checkIsExcel(".xls"));
		// Only the final extension counts.
		assertFalse(POIUtil.checkIsExcel("a.xlsx.txt"));
		// null gives false rather than an exception.
		assertFalse(POIUtil.checkIsExcel(null));
		assertTrue(POIUtil.checkIs2003("a.xls"));
		assertFalse(POIUtil.checkIs2003("a.xlsx"));
		try
		{
			// For a name that is not Excel, checkIs2003 throws with the message Not excel instead
			// of returning false.
			POIUtil.checkIs2003("a.csv");
			assertTrue("not an excel name passed", false);
		}
		catch (Exception expected)
		{
			assertEquals("Not excel", expected.getMessage());
		}
	}

	@Test
	public void parsesRowsWithGapsAndFormulasAndRefusesUnknownColumns() throws Exception
	{
		// Starts from four data rows, removes row 2 entirely, drops row 3's text cell and turns
		// row 4's size into a formula.
		Workbook wb = new XSSFWorkbook(new ByteArrayInputStream(xlsx(4)));
		Sheet sheet = wb.getSheetAt(0);
		sheet.removeRow(sheet.getRow(2));
		sheet.getRow(3).removeCell(sheet.getRow(3).getCell(1));
		sheet.getRow(4).getCell(2).setCellFormula("\"S\"&\"M\"");
		// Stores each formula's result in the workbook before it is written out.
		wb.getCreationHelper().createFormulaEvaluator().evaluateAll();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		wb.write(out);
		List<?> list = POITools.parseExcel(new ByteArrayInputStream(out.toByteArray()), false, new FileBean());
		// The removed row is skipped, giving 3 beans rather than 4 and none for the gap.
		assertEquals(3, list.size());
		// A missing cell reads as an empty string, and the later columns still line up, so type
		// stays type3.
		assertEquals("", row(list, 1).getText());
		assertEquals("type3", row(list, 1).getType());
		assertEquals("SM", row(list, 2).getSize());
		// Evaluation leaves the formula itself in place.
		assertEquals("\"S\"&\"M\"", sheet.getRow(4).getCell(2).getCellFormula());

		// Renaming the type header to remark leaves a column with no matching FileBean property,
		// which must throw IllegalArgumentException.
		sheet.getRow(0).getCell(3).setCellValue("remark");
		out.reset();
		wb.write(out);
		try
		{
			POITools.parseExcel(new ByteArrayInputStream(out.toByteArray()), false, new FileBean());
			assertTrue("a column without setter passed", false);
		}
		catch (IllegalArgumentException expected)
		{
		}
	}

	@Test
	public void mainReadsItsWorkbookAndWritesOneBeside() throws Exception
	{
		// main works on the fixed directory D:, so the test creates it, feeds ok on stdin for main
		// to read, and deletes the directory afterwards.
		File dir = new File("D:");
		dir.mkdirs();
		InputStream stdin = System.in;
		try
		{
			OutputStream out = new FileOutputStream(new File(dir, "test.xlsx"));
			out.write(xlsx(6));
			out.close();
			System.setIn(new ByteArrayInputStream("ok\n".getBytes()));
			POITools.main(new String[0]);
			List<?> list = POITools.parseExcel(new FileInputStream(new File(dir, "test_out.xls")), true, new FileBean());
			assertEquals(6, list.size());
			// The sixth row written by xlsx(6) sits at index 5.
			assertEquals("text6", row(list, 5).getText());
		}
		finally
		{
			System.setIn(stdin);
			FileUtils.deleteDirectory(dir);
		}
	}
}
