package com.garteno.alphay.bean;

import java.io.Serializable;

/**
 * 首次提问返回的数据bean类
 */
public class HomeQuestionDataBean implements Serializable{
}
