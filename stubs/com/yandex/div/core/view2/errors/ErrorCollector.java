package com.yandex.div.core.view2.errors;

/** Stand-in for Yandex Div's ErrorCollector (not served by any registry). */
public class ErrorCollector {
}
