/*
 * Bundles what an Excel export needs: the rows, a sheet title and a download name, plus where the
 * workbook goes. saveType chooses between the HTTP response and the file path, as the tests use 1
 * and 2.
 */
package core.util.poi;

import java.util.List;

import javax.servlet.http.HttpServletResponse;

/**
 * Excel導出參數
 */
public class POIBean {

    // 數據,每個元素是一行的 Map
    private List<?> list;
    /**
     * The tests show the sheet named after this title with a number appended, so s becomes s1.
     */
    private String sheetTitle;
    // 下載文件名
    private String title;
    // 1文件流 2文件輸出
    private int saveType;
    /**
     * Used when saveType is 1; the workbook is written into this response as a download.
     */
    private HttpServletResponse respone;
    // 輸出文件路徑
    private String file;

    public List<?> getList() {
        return list;
    }

    public void setList(List<?> list) {
        this.list = list;
    }

    public String getSheetTitle() {
        return sheetTitle;
    }

    public void setSheetTitle(String sheetTitle) {
        this.sheetTitle = sheetTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getSaveType() {
        return saveType;
    }

    public void setSaveType(int saveType) {
        this.saveType = saveType;
    }

    public HttpServletResponse getRespone() {
        return respone;
    }

    public void setRespone(HttpServletResponse respone) {
        this.respone = respone;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

}
