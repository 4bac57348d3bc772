/*
 * Gson serialises both fields as {"userName":...,"password":...} for login and register.
 */
package com.gallavik.wllj.common.dto;

import com.gallavik.wllj.BaseDto;

/**
 * Body of api/user/login and api/user/register.
 */
public class RegisterUserDto extends BaseDto {
    private String userName;
    private String password;

    public RegisterUserDto(String userName, String password) {
        this.userName = userName;
        this.password = password;
    }
}
