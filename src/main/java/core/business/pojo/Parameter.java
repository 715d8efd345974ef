package core.business.pojo;

/**
 * 查詢參數,Service 的 findByParameter 所用
 */
public class Parameter {

}
