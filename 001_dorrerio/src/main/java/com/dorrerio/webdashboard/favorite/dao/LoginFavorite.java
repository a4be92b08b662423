package com.dorrerio.webdashboard.favorite.dao;

public class LoginFavorite {
}
