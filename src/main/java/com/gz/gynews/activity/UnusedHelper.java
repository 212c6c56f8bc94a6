package com.gz.gynews.activity;

class UnusedHelper {

}
