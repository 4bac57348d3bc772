/*
 * Carries the password the server checks before deleting the logged-in account, sent as
 * {"password":...}.
 */
package com.gallavik.wllj.common.dto;

import com.gallavik.wllj.BaseDto;

/**
 * Body {password} of api/user/delete.
 */
public class DeleteUserDto extends BaseDto {
    private String password;

    public DeleteUserDto(String password) {
        this.password = password;
    }
}
