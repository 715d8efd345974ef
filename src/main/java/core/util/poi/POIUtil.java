package core.util.poi;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * POI操作工具类
 */
public class POIUtil {

   //<editor-fold desc="文件类型检查">
   
   /**
    * 检查是否是Excel文件
    * @param fileName 文件名
    * @return 是/否
    */
   public static boolean checkIsExcel(String fileName) {
      // (?i) makes the extension case-insensitive and at least one character must precede the dot:
      // "a.XLSX" passes, ".xls" and null fail.
      if(fileName == null || !fileName.matches(".+\\.(?i)((xls)|(xlsx))$")) {
         return false;
      }
      return true;
   }
   
   /**
    * 检查是否是2003的excel
    * @param fileName 文件名
    * @return 是/否
    */
   public static boolean checkIs2003(String fileName) throws Exception {
      if(!checkIsExcel(fileName)) {
         throw new Exception("Not excel");
      }
      
      // Every Excel name that is not .xlsx is treated as the .xls format.
      if(fileName.matches(".+\\.(?i)(xlsx)$")) {
         return false;
      }
      return true;
   }
   
   //</editor-fold>
   
   /**
    * 读取excel
    * @param inputStream 输入流
    * @param isExcel2003 excel格式
    * @return excel文件
    * @throws IOException 输入输出异常
    */
   public static Workbook readExcel(InputStream inputStream, boolean isExcel2003) throws IOException{
      // HSSF reads .xls and XSSF reads .xlsx; a mismatched flag makes the constructor fail. The
      // stream is not closed here.
      return isExcel2003 ?
            new HSSFWorkbook(inputStream) : new XSSFWorkbook(inputStream);
   }
   
   /**
    * 获取文本格式的CELL内容值
    * @param cell CELL
    * @return 内容值
    */
   public static String getCellStringValue(Cell cell) {
      // cell must not be null.
      String cellValue = "";
      switch (cell.getCellType()) {
         case Cell.CELL_TYPE_STRING://文本
            cellValue = cell.getStringCellValue();
            // Text made up only of whitespace becomes ""; other text is returned untrimmed.
            if(cellValue.trim().equals("") || cellValue.trim().length() <= 0) {
               cellValue = "";
            }
            break;
         case Cell.CELL_TYPE_NUMERIC: //数字、日期
            // Integers come back with a fraction, e.g. 3 gives "3.0"; dates come back as serial
            // numbers.
            cellValue = String.valueOf(cell.getNumericCellValue());
            break;
         case Cell.CELL_TYPE_BOOLEAN: //布尔型
            cellValue = String.valueOf(cell.getBooleanCellValue());
            break;
         case Cell.CELL_TYPE_BLANK: //空白    
            cellValue = ""; 
            break;
         case Cell.CELL_TYPE_ERROR: //错误    
            cellValue = ""; 
            break;
         case Cell.CELL_TYPE_FORMULA: //公式    
            // The cached result is read by its own type; the formula stays in the workbook.
            int resultType = cell.getCachedFormulaResultType();
            cellValue = resultType == Cell.CELL_TYPE_NUMERIC ? String.valueOf(cell.getNumericCellValue())
                  : resultType == Cell.CELL_TYPE_BOOLEAN ? String.valueOf(cell.getBooleanCellValue())
                  : resultType == Cell.CELL_TYPE_STRING ? cell.getStringCellValue() : "";
            break;
      }
      return cellValue;
   }
   
   /**
    * 获取操作系统对文件的编码方式
    */
   public static String getSystemFileCharset() {
      Properties pro = System.getProperties();
      // Returns the JVM's file.encoding property, or null when it is unset.
      return pro.getProperty("file.encoding");
   }
   
   /**
    * 设置标题的样式
    * @param wb 工作蒲
    * @return 样式
    */
   public static CellStyle getTitleStyle(Workbook wb) {
      //字体
      Font font = wb.createFont();
      //设置字体
      font.setFontName("宋体");
      //将字体设为加粗
      font.setBoldweight(Font.BOLDWEIGHT_BOLD);

      //建立样式对象
      CellStyle style = wb.createCellStyle();
      //设置样式的字体为上面建立的字体
      style.setFont(font);
      //水平居中方式（水平居中｜左对齐｜右对齐）
      style.setAlignment(CellStyle.ALIGN_CENTER);
      //垂直居中方式（居中）
      style.setVerticalAlignment(CellStyle.VERTICAL_CENTER);
      // Each call adds a new font and style to the workbook, so reuse the result instead of
      // calling it per cell.
      return style;
   }
   
   /**
    * 设置样式
    * @param wb 工作蒲
    * @return 样式
    */
   public static CellStyle getBodyStyle(Workbook wb){
      //建立字体
      Font font = wb.createFont();
      //设置字体
      font.setFontName("宋体");

      //建立样式对象
      CellStyle style = wb.createCellStyle();
      //设置样式的字体
      style.setFont(font);
      //水平居中方式（水平居中｜左对齐｜右对齐）
      style.setAlignment(CellStyle.ALIGN_CENTER);
      //垂直居中方式（居中）
      style.setVerticalAlignment(CellStyle.VERTICAL_CENTER);
      return style;
   }
   
}
