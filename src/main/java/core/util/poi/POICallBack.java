/*
 * Callback that turns an opened workbook and its POIBean into a result.
 */
package core.util.poi;

import org.apache.poi.ss.usermodel.Workbook;

/**
 * POI解析回调接口
 */
public interface POICallBack<T> {

    T handleResult(Workbook workbook, POIBean readerBean);

}
